package com.rendavo.clock;

import android.annotation.TargetApi;
import android.app.AppOpsManager;
import android.content.Intent;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.ActivityResultRegistry$1;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleRegistry;
import androidx.viewpager2.adapter.FragmentStateAdapter;
import androidx.viewpager2.widget.ViewPager2;

import app.alarm2.AlarmFragment;

import base.BaseActivity;

import contract.StartActivityContract;

import fragment.HostActivity;

import holder.FragmentHolder;

import main.ButtonClickListener;
import main.OverlayDialogCallback;
import main.PageCallback;
import main.TabClickListener;

import overlay.OverlayPermissionDialog;

import app.memorygame.PrefsStore;

import rating.RateDialogFragment;

import result.RegistryResultLauncher;
import result.ResultLauncher;

import util.StringHelper;

import java.lang.reflect.Method;
import java.util.Objects;

/**
 * Main screen with three tabs in a ViewPager2 and an add button whose visibility is remembered for
 * the first tab.
 */
public class MainActivity extends BaseActivity {
    public static final int DEFAULT_TAB = 0;
    public boolean rateMeEnabled = true;
    public OverlayPermissionDialog overlayDialog;

    public ViewPager2 pager;
    public MainPagerAdapter pagerAdapter;
    public ImageView addButton;

    public int addButtonVisibility;

    public ResultLauncher<Intent> launcher;

    @Override
    public void onBackPressed() {
        // The first back press shows the rating dialog once per activity instance while the
        // preference allows it; later presses go to the normal back handling.
        if (rateMeEnabled && (Boolean) PrefsStore.getPref("OPEN_RATE_ME", true)) {
            // Handle open rate me first
            rateMeEnabled = false;
            FragmentManager fm = getSupportFragmentManager();
            if ((Boolean) PrefsStore.getPref("OPEN_RATE_ME", true)) {
                new RateDialogFragment().show(fm, RateDialogFragment.class.getSimpleName());
            }
        } else {
            mOnBackPressedDispatcher.onBackPressed();
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        pager = (ViewPager2) findViewById(R.id.viewPager);

        TextView one = (TextView) findViewById(R.id.txt_one);
        TextView two = (TextView) findViewById(R.id.txt_two);
        TextView three = (TextView) findViewById(R.id.txt_three);

        addButton = (ImageView) findViewById(R.id.img_add_alarm);
        // Starts hidden and records GONE, so returning to tab 0 keeps it hidden until
        // setAddButtonVisibility changes it.
        setAddButtonVisibility(View.GONE);

        findViewById(R.id.one).setSelected(true);
        findViewById(R.id.two).setSelected(false);
        findViewById(R.id.three).setSelected(false);

        pagerAdapter = new MainPagerAdapter(this);
        pager.setAdapter(pagerAdapter);
        pager.g.a.add(new PageCallback(this));
        findViewById(R.id.one).setOnClickListener(new TabClickListener(this, 0));
        // The second tab view gets ButtonClickListener with 0, unlike the other two tabs.
        findViewById(R.id.two).setOnClickListener(new ButtonClickListener(this, 0));
        findViewById(R.id.three).setOnClickListener(new TabClickListener(this, 1));

        addButton.setOnClickListener(new ButtonClickListener(this, 1));

        // Register the activity result launcher while the lifecycle is not yet started
        StartActivityContract contract = new StartActivityContract();
        FragmentHolder callback = new FragmentHolder(this);
        ActivityResultRegistry registry = mActivityResultRegistry;
        // Each registration uses a fresh key from the incrementing request counter, so repeated
        // registrations never collide.
        String key = StringHelper.newBuilder("activity_rq#").append(mNextLocalRequestCode.getAndIncrement()).toString();
        Objects.requireNonNull(registry);
        LifecycleRegistry lifecycle = mLifecycleRegistry;
        // Registering at or after STARTED is rejected, so this block must stay in onCreate.
        if (lifecycle.mState.compareTo(Lifecycle.State.STARTED) >= 0) {
            throw new IllegalStateException("LifecycleOwner " + this
                    + " is attempting to register while current state is " + lifecycle.mState
                    + ". LifecycleOwners must call register before they are STARTED.");
        }
        int requestCode = registry.registerKey(key);
        ActivityResultRegistry.LifecycleContainer container = registry.mKeyToLifecycleContainers.get(key);
        // An existing container for the key is reused so its earlier observers stay attached.
        if (container == null) {
            container = new ActivityResultRegistry.LifecycleContainer(lifecycle);
        }
        ActivityResultRegistry$1 observer = new ActivityResultRegistry$1(registry, key, callback, contract);
        container.mLifecycle.addObserver(observer);
        container.mObservers.add(observer);
        registry.mKeyToLifecycleContainers.put(key, container);
        launcher = new RegistryResultLauncher(registry, key, requestCode, contract);

        requestOverlayPermission(false);
    }

    public void requestOverlayPermission(boolean required) {
        // The overlay check only runs from Android 10 on; on older versions no dialog is shown.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            boolean hasFloatingPermission = false;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                try {
                    hasFloatingPermission = Settings.canDrawOverlays(MainActivity.this);
                } catch (NoSuchMethodError e) {
                    try {
                        AppOpsManager appOps = (AppOpsManager) getSystemService(APP_OPS_SERVICE);
                        Class<AppOpsManager> spClazz = AppOpsManager.class;
                        Method method = spClazz.getMethod("checkOp", int.class, int.class, String.class);
                        int mode = (Integer) method.invoke(appOps, 24, Binder.getCallingUid(), getApplicationContext().getPackageName());
                        hasFloatingPermission = mode == AppOpsManager.MODE_ALLOWED;
                    } catch (Exception ex) {
                    }
                }
            }
            // No permission, request it
            if (!hasFloatingPermission) {
                overlayDialog = new OverlayPermissionDialog();
                // A required request makes the dialog non-cancellable; the live dialog is updated
                // too if it already exists.
                overlayDialog.mCancelable = !required;
                if (overlayDialog.mDialog != null) {
                    overlayDialog.mDialog.setCancelable(!required);
                }
                overlayDialog.required = required;
                overlayDialog.callback = new OverlayDialogCallback(this);
                overlayDialog.show(getSupportFragmentManager(), OverlayPermissionDialog.class.getSimpleName());
            }
        }
    }

    @TargetApi(Build.VERSION_CODES.M)
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Clears all tab highlights, then selects one and sets the add button: hidden on tabs 1 and 2,
     * restored to the remembered visibility on tab 0.
     */
    public void selectTab(int tab) {
        findViewById(R.id.one).setSelected(false);
        findViewById(R.id.two).setSelected(false);
        findViewById(R.id.three).setSelected(false);
        switch (tab) {
            case 2: {
                findViewById(R.id.three).setSelected(true);
                // Tab 2 also resets the remembered visibility to GONE, so tab 0 shows it hidden
                // afterwards; tab 1 leaves it unchanged.
                addButtonVisibility = View.GONE;
                addButton.setVisibility(addButtonVisibility);
                break;
            }
            case 1: {
                findViewById(R.id.two).setSelected(true);
                addButton.setVisibility(View.GONE);
                break;
            }
            case 0: {
                findViewById(R.id.one).setSelected(true);
                addButton.setVisibility(addButtonVisibility);
                break;
            }
        }
        // Any tab value, including ones not matched above, is still passed on to the pager.
        pager.setCurrentItem(tab);
    }

    /**
     * Sets the button and remembers the value so selectTab can restore it on tab 0.
     */
    public void setAddButtonVisibility(int visibility) {
        addButton.setVisibility(visibility);
        addButtonVisibility = visibility;
    }

    public class MainPagerAdapter extends FragmentStateAdapter {
        public AlarmFragment tabFragment;

        public MainPagerAdapter(HostActivity fragmentActivity) {
            super(fragmentActivity);
        }

        @Override
        public int getItemCount() {
            // Must match the three tab views wired up in onCreate.
            return 3;
        }
    }


}
