package app.common;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.appcompat.widget.o_2;

import com.google.android.gms.internal.ads.e5_2;
import com.google.android.gms.internal.ads.h1_2;
import com.google.android.gms.internal.ads.p4_2;
import com.google.android.gms.internal.ads.q8;
import com.google.android.gms.internal.ads.s4_2;
import com.google.android.gms.internal.ads.t4_2;
import com.rendavo.clock.R;

import app.ads.a81;
import app.ads.c61;
import app.ads.c81;
import app.ads.cd1;
import app.ads.dq0;
import app.ads.fw0;
import app.ads.ja1;
import app.ads.ni;
import app.ads.nx0;
import app.ads.q00;
import app.ads.q61;
import app.ads.u4_2;
import app.ads.ul;
import app.ads.w90;
import app.ads.wv0;
import app.ads.y51;
import app.ads.ya0;
import app.ads.yx0;
import app.ads.zx0;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.security.GeneralSecurityException;
import java.util.ArrayList;
import java.util.Random;

/**
 * Static helpers shared across the app: keyset setup, ad loader choice, puzzle generation for
 * alarm dismissal modes, view and label utilities, and tracing.
 */
public class AppHelpers {

    public static c61 keysetHandle;

    /**
     * Returns true once keysetHandle is set; a later call returns at once without reading the key
     * again.
     */
    public static boolean initTinkKeyset(cd1 methodLoader) throws IllegalAccessException, InvocationTargetException {
        if (keysetHandle != null) return true;
        String key = ni.d.c.a(ul.A1);
        if (key == null || key.length() == 0) {
            key = null;
            // Fall back to a key supplied through a reflectively loaded method
            if (methodLoader != null) {
                // The argument strings pass through as they stand; a null method or null result
                // leaves key null and the call returns false.
                Method method = methodLoader.c("wCJZ843zNtSkKMoGSMKdcpsu6ggFXNA5rmM9kRCtd4jNPRIXc7Yg/+6vw3D1/ShN",
                        "fqoL5OqbNwpX0+STfRhZkkeT0CV4fkIJkgX1nxTEgm8=");
                if (method != null) {
                    key = (String) method.invoke(null);
                }
            }
            if (key == null) {
                return false;
            }
        }
        byte[] bytes;
        try {
            // A key that o_2.q rejects with IllegalArgumentException gives false instead of
            // throwing.
            bytes = o_2.q(key, true);
        } catch (IllegalArgumentException e) {
            return false;
        }
        try {
            dq0 keyset = q8.b(bytes);
            // Every entry needs a non-empty type url, primitive name and catalogue name, or the
            // whole setup fails with false and keysetHandle stays null.
            for (ja1 entry : a81.a.v()) {
                if (entry.w().isEmpty()) {
                    throw new GeneralSecurityException("Missing type_url.");
                }
                if (entry.v().isEmpty()) {
                    throw new GeneralSecurityException(
                            "Missing primitive_name.");
                }
                if (entry.y().isEmpty()) {
                    throw new GeneralSecurityException("Missing catalogue_name.");
                }
                // Catalogues under these eight built-in names are skipped; any other name is
                // looked up and registered here.
                if (!entry.y().equals("TinkAead")
                        && !entry.y().equals("TinkMac")
                        && !entry.y().equals("TinkHybridDecrypt")
                        && !entry.y().equals("TinkHybridEncrypt")
                        && !entry.y().equals("TinkPublicKeySign")
                        && !entry.y().equals("TinkPublicKeyVerify")
                        && !entry.y().equals("TinkStreamingAead")
                        && !entry.y().equals("TinkDeterministicAead")) {
                    y51<?> catalogue = q61.a(entry.y());
                    q61.e(catalogue.zza());
                    q61.b(catalogue.a(), entry.x());
                }
            }
            // keysetHandle is set only after every entry has passed the checks above.
            keysetHandle = c81.a(keyset);
            if (keysetHandle != null) {
                return true;
            }
        } catch (GeneralSecurityException e) {
        }
        return false;
    }

    /**
     * A positive ul.i4 value gives the chained p4_2 loader; zero or below gives a plain s4_2.
     */
    public static <AppOpenAdRequestComponent extends ya0<AppOpenAd>, AppOpenAd extends w90> fw0<AppOpenAdRequestComponent, AppOpenAd> createAppOpenLoader(Context context, nx0 config, zx0 componentFactory){
        if (ni.d.c.a(ul.i4) > 0){
            wv0 listener = new wv0<>();
            yx0 component = componentFactory.a(e5_2.AppOpen, context, config, new dq0(listener));
            return new p4_2<>(new t4_2<>(new s4_2<>()), new h1_2(component.a, q00.a), component.b, q00.a);
        }
        return new s4_2<>();
    }

    /**
     * One shared instance is reused by every caller, so changing its settings affects them all.
     */
    public static AlphaAnimation fadeAnimation = null;
    public static AlphaAnimation getFadeAnimation() {
        if (fadeAnimation == null) {
            fadeAnimation = new AlphaAnimation(1.0f, 0.5f);
            fadeAnimation.setDuration(200);
            // Four repeats give five 200 ms fades from full to half opacity, 1000 ms in all.
            fadeAnimation.setRepeatCount(4);
        }
        return fadeAnimation;
    }

    /**
     * Returns the question first and the answer second; an unknown type returns an empty list.
     */
    public static ArrayList<String> generateQuestion(int type) {
        ArrayList<String> list = new ArrayList<>();
        String answer = "";
        switch (type) {
            case 1:
                int number1 = o_2.c(10, 99);
                int number2 = o_2.c(10, 99);
                if (new Random().nextBoolean()) {
                    list.add(number1 + "+" + number2);
                    answer = (number1 + number2) + "";
                } else {
                    // The larger number goes first so the answer is never negative, for example 42
                    // and 57 give "57-42" = 15.
                    if (number1 <= number2) {
                        list.add(number2 + "-" + number1);
                        answer = (number2 - number1) + "";
                    } else {
                        list.add(number1 + "-" + number2);
                        answer = (number1 - number2) + "";
                    }
                }
                break;
            case 2:
                number1 = o_2.c(100, 999);
                number2 = o_2.c(100, 999);
                if (new Random().nextBoolean()) {
                    list.add(number1 + "+" + number2);
                    answer = (number1 + number2) + "";
                } else {
                    if (number1 <= number2) {
                        list.add(number2 + "-" + number1);
                        answer = (number2 - number1) + "";
                    } else {
                        list.add(number1 + "-" + number2);
                        answer = (number1 - number2) + "";
                    }
                }
                break;
            case 3:
                if (new Random().nextBoolean()) {
                    number1 = o_2.c(100, 999); // 100 - 999
                    number2 = o_2.c(100, 999);
                    int number3 = o_2.c(2, 9);
                    if (new Random().nextBoolean()) {
                        list.add(number1 + "x" + number3 + "+" + number2);
                        answer = (number1 * number3 + number2) + "";
                    } else {
                        int number4 = number1 * number3;
                        // With number3 at least 2, number1 * number3 is at least 200, so the
                        // reverse branch only runs when number2 is larger and still gives a
                        // positive answer.
                        if (number4 > number2) {
                            list.add(number1 + "x" + number3 + "-" + number2);
                            answer = (number4 - number2) + "";
                        } else {
                            list.add(number2 + "x" + number3 + "-" + number1);
                            answer = (number2 * number3 - number1) + "";
                        }
                    }
                } else {
                    number1 = o_2.c(2, 9);
                    // number2 is a multiple of number1, so the division is exact, for example 7 *
                    // 30 = 210 gives "210:7+..." with a quotient of 30.
                    number2 = o_2.c(20, 400) * number1;
                    int number3 = o_2.c(100, 999);
                    list.add(number2 + ":" + number1 + "+" + number3);
                    answer = (number2 / number1 + number3) + "";
                }
                break;
            default:
                return list;
        }
        list.add(answer);
        return list;
    }

    /**
     * Types 1, 2 and 3 give 4, 6 and 8 digit numbers; any other type returns an empty string.
     */
    public static String randomNumber(int type) {
        String answer = "";
        switch (type) {
            case 1:
                int number1 = o_2.c(1000, 9999); // 1000 - 9999
                answer = number1 + "";
                break;
            case 2:
                number1 = o_2.c(100000, 999999);
                answer = number1 + "";
                break;
            case 3:
                number1 = o_2.c(10000000, 99999999);
                answer = number1 + "";
                break;
        }
        return answer;
    }

    /**
     * An unknown mode, null excepted, shows the "off" label; a null mode throws in the string
     * switch.
     */
    public static String getModeLabel(Context context, String mode, int shake){
        switch (mode){
            case "shake": return shake + " " + context.getString(R.string.shakes);
            case "math": return context.getString(R.string.math) + " (" + shake + ")";
            case "memory_number": return context.getString(R.string.memory_number) + " (" + shake + ")";
            case "memory_game": return context.getString(R.string.memory_game) + " (" + shake + ")";
        }
        return context.getString(R.string.off);
    }

    /**
     * Each id must exist under view, or findViewById returns null and the call throws.
     */
    public static void deselectViews(ArrayList<Integer> views, View view) {
        for (int i = 0; i < views.size(); i++) {
            view.findViewById(views.get(i)).setSelected(false);
            view.findViewById(views.get(i)).setActivated(false);
        }
    }

    /**
     * Codes 1 to 8 map to names; every other value maps to WRONG_EXP_SETUP.
     */
    public static String getErrorName(int error){
        switch (error){
            case 1: return "PLATFORM_VERSION_TOO_LOW";
            case 2: return "CONTEXT_NOT_AN_ACTIVITY";
            case 3: return "CONTEXT_NULL";
            case 4: return "CCT_NOT_SUPPORTED";
            case 5: return "CCT_READY_TO_OPEN";
            case 6: return "ACTIVITY_NOT_FOUND";
            case 7: return "EMPTY_URL";
            case 8: return "UNKNOWN";
            default: return "WRONG_EXP_SETUP";
        }
    }

    public static void beginTrace(String section) {
        // android.os.Trace exists only from API level 18; below that both calls do nothing.
        if (u4_2.a >= 18) {
            android.os.Trace.beginSection(section);
        }
    }

    /**
     * Must pair with an earlier beginTrace on the same thread.
     */
    public static void endTrace() {
        if (u4_2.a >= 18) {
            android.os.Trace.endSection();
        }
    }
}
