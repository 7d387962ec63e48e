/*
 * Gathers static helpers: a WAV header reader that walks RIFF chunks and builds an sx0 from the
 * fmt chunk, factories that wrap futures or callables in k2.a_2 tasks, a routine that schedules an
 * ad debug logging update, converters between tw0 configurations and wh banners, and precondition
 * checks. The methods keep no state of their own; the logging routine reads h00.c while holding
 * h00.b. The index checks build their message text only when a check fails, either with l0_2.k or
 * through formatBadIndex.
 */
package utils;

import android.content.Context;
import android.provider.Settings;
import android.util.Log;

import androidx.appcompat.widget.o_2;

import com.google.android.gms.internal.ads.l0_2;

import app.ads.c3_2;
import app.ads.h00;
import app.ads.j4_2;
import app.ads.n51;
import app.ads.o51;
import app.ads.q00;
import app.ads.qm;
import app.ads.sx0;
import app.ads.sy0;
import app.ads.tw0;
import app.ads.u4_2;
import app.ads.un1;
import app.ads.wh;
import app.ads.xy0;
import app.ads.yn1;
import app.ads.zy;

import g2.e_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.Callable;

import l2.k_2;

import app.ads.debug.n_2;

import org.checkerframework.checker.nullness.compatqual.NonNullDecl;
import org.checkerframework.checker.nullness.compatqual.NullableDecl;

import s2.w_2;

public final class Checks {

    public static sx0 readWavHeader(yn1 extractorInput) {
        // The 16 bytes of scratch space are enough for every fixed-size read below, since the
        // largest is the 16-byte fmt body.
        j4_2 scratch = new j4_2(16, 0);

        // Ensure the first 4 bytes are "RIFF".
        if (c3_2.a(extractorInput, scratch).a != 0x52494646) {
            return null;
        }

        // The cast requires the caller to pass an input that is really an un1; any other yn1 fails
        // here with ClassCastException.
        un1 input = (un1) extractorInput;
        input.n(scratch.b, 0, 4, false);
        scratch.q(0);
        int type = scratch.K();
        if (type != 0x57415645) { // WAVE
            Log.e("WavHeaderReader", "Unsupported RIFF format: " + type);
            return null;
        }

        // Skip chunks until the "fmt " chunk is found.
        c3_2 chunkHeader = c3_2.a(extractorInput, scratch);
        while (chunkHeader.a != 0x666d7420L) {
            // The chunk header's b field serves as the chunk's byte length and is narrowed to int
            // before the skip.
            input.o((int) chunkHeader.b, false);
            chunkHeader = c3_2.a(extractorInput, scratch);
        }
        // The read below takes exactly 16 bytes, so the fmt chunk must declare at least that many.
        o_2.w(chunkHeader.b >= 16);

        input.n(scratch.b, 0, 16, false);
        scratch.q(0);
        int format = scratch.C();
        int numChannels = scratch.C();
        int sampleRate = scratch.c();
        scratch.c(); // average bytes per second
        int blockAlignment = scratch.C();
        int bitsPerSample = scratch.C();

        // Any bytes past the 16 fixed fmt bytes become extra data. For example, a chunk length of
        // 18 gives 2 extra bytes read into a new array, while a length of 16 gives 0 and falls
        // back to the shared u4_2.f.
        int extraDataSize = (int) chunkHeader.b - 16;
        byte[] extraData;
        if (extraDataSize > 0) {
            extraData = new byte[extraDataSize];
            input.n(extraData, 0, extraDataSize, false);
        } else {
            extraData = u4_2.f;
        }

        return new sx0(format, numChannels, sampleRate, blockAlignment, bitsPerSample,
                extraData);
    }

    public static final <O> k2.a_2<O> createTask(n51<O> future, Object key, xy0 queue) {
        return new k2.a_2<>(queue, key, xy0.d, Collections.emptyList(), future);
    }

    public static void updateAdDebugLogging(Context context) {
        Object lock = h00.b;
        boolean developerMode = false;
        // The developer-settings lookup runs only when the qm.a flag is true; otherwise
        // developerMode stays false and the method returns.
        if (((Boolean) qm.a.m()).booleanValue()) {
            try {
                if (Settings.Global.getInt(context.getContentResolver(), "development_settings_enabled", 0) != 0) {
                    developerMode = true;
                }
            } catch (Exception e) {
                // A failed settings lookup is logged and counts as developer mode being off.
                l0_2.r("Fail to determine debug setting.", e);
            }
        }
        if (!developerMode) {
            return;
        }
        boolean enabled;
        // h00.c is read under the h00.b lock, and the update is scheduled only when that flag is
        // false.
        synchronized (h00.b) {
            enabled = h00.c;
        }
        if (!enabled) {
            n51<?> future = new k_2(context).b();
            l0_2.p("Updating ad debug logging enablement.");
            scheduleUpdate(future, "AdDebugLogUpdater.updateEnablement");
        }
    }

    public static void scheduleUpdate(n51<?> future, String taskName) {
        // Registers an n_2 built from the same future and a w_2 holding the task name and 3,
        // passing q00.f with it.
        future.b(new n_2(future, new w_2(taskName, 3)), q00.f);
    }

    public static final <O> k2.a_2<O> createCallableTask(Callable<O> callable, o51 executor, Object key,
            xy0 queue) {
        // The callable is handed to the executor first, and the future that comes back is placed
        // in the task in the same slot that createTask uses.
        return new k2.a_2<>(queue, key, xy0.d, Collections.emptyList(),
                executor.b(callable));
    }

    public static final k2.a_2 createSupplierTask(sy0 source, o51 executor, Object key,
            xy0 queue) {
        return createCallableTask(new zy(source), executor, key, queue);
    }

    /**
     * Zero passes; the exception thrown for a negative value carries no message.
     */
    public static int checkNonNegative(int i) {
        if (i < 0) {
            throw new IllegalArgumentException();
        }
        return i;
    }

    public static <T extends Object> T checkNotNull(T reference, Object errorMessage) {
        if (reference == null) {
            // A null errorMessage still gives a message, because String.valueOf(null) yields the
            // text "null".
            throw new NullPointerException(String.valueOf(errorMessage));
        }
        return reference;
    }

    public static void checkArgument(boolean expression, @NullableDecl Object errorMessage) {
        if (!expression) {
            throw new IllegalArgumentException((String) errorMessage);
        }
    }

    public static boolean isAndroidRuntime() {
        try {
            // The null loader means the bootstrap loader is searched, and false means the class is
            // not initialized. A missing class lands in the catch and gives false.
            Class.forName("android.app.Application", false, null);
            return true;
        } catch (Exception e) {
            return false;
        }
    }

    public static wh createBanner(Context context, List<tw0> configurations) {
        List<e_2> adSizes = new ArrayList<>();
        // Output order matches input order. A config with c set maps to e_2.o and ignores a and b;
        // an empty list gives an empty array.
        for (tw0 config : configurations) {
            if (config.c) {
                adSizes.add(e_2.o);
            } else {
                adSizes.add(new e_2(config.a, config.b));
            }
        }
        e_2[] adSizeArray = adSizes.toArray(new e_2[adSizes.size()]);
        return new wh(context, adSizeArray);
    }

    public static void checkState(boolean expression, @NullableDecl Object errorMessage) {
        if (!expression) {
            throw new IllegalStateException((String) errorMessage);
        }
    }

    public static tw0 toConfig(wh banner) {
        // A banner with m set always maps to tw0(-3, 0, true), matching the c-set case that
        // createBanner turns into e_2.o.
        if (banner.m) {
            return new tw0(-3, 0, true);
        }
        return new tw0(banner.i, banner.f, false);
    }

    @NonNullDecl
    public static <T> T checkNotNullMessage(@NonNullDecl T reference,
                                            @NullableDecl Object errorMessage) {
        Objects.requireNonNull(reference, (String) errorMessage);
        return reference;
    }

    @NonNullDecl
    public static <T> T checkNotNullWithFormat(@NonNullDecl T reference,
                                               @NullableDecl String errorMessageTemplate, @NullableDecl Object errorMessageArg) {
        if (reference == null) {
            throw new NullPointerException(
                    l0_2.k(errorMessageTemplate, errorMessageArg));
        }
        return reference;
    }

    public static int checkElementIndex(int index, int size, @NullableDecl String desc) {
        // Valid indexes run from 0 to size - 1. For example, index 5 with size 5 fails with "desc
        // (5) must be less than size (5)".
        if (index < 0 || index >= size) {
            String str;
            if (index < 0) {
                str = l0_2.k("%s (%s) must not be negative", desc, index);
            } else {
                // A negative size is reported only when the index itself is not negative.
                if (size < 0) {
                    throw new IllegalArgumentException(
                            Messages.concat(26, "negative size: ", size));
                }
                str = l0_2.k("%s (%s) must be less than size (%s)",
                        desc, index, size);
            }
            throw new IndexOutOfBoundsException(str);
        }
        return index;
    }

    public static int checkPositionIndex(
            int index, int size, @NullableDecl String desc) {
        // Unlike checkElementIndex, index equal to size passes. For example, with size 5 the index
        // 5 is accepted and 6 is rejected.
        if (index < 0 || index > size) {
            throw new IndexOutOfBoundsException(
                    formatBadIndex(index, size, desc));
        }
        return index;
    }

    public static void checkPositionIndexes(int start, int end, int size) {
        if (start < 0 || end < start || end > size) {
            // The message is chosen in a fixed order: a bad start first, then a bad end, then the
            // ordering. For example, start 3, end 2 and size 5 pass both bound tests and report
            // that end must not be less than start.
            throw new IndexOutOfBoundsException(
                    (start < 0 || start > size)
                            ? formatBadIndex(start, size, "start index")
                            : ((end < 0 || end > size)
                            ? formatBadIndex(end, size, "end index")
                            : l0_2.k(
                            "end index (%s) must not be less than start index (%s)",
                            end, start)));
        }
    }

    public static String formatBadIndex(
            int index, int size, @NullableDecl String desc) {
        String result;
        // The text matches checkElementIndex except that it says "greater than", because a
        // position may equal size.
        if (index < 0) {
            result = l0_2.k("%s (%s) must not be negative", desc, index);
        } else {
            if (size < 0) {
                throw new IllegalArgumentException(Messages.concat(26, "negative size: ", size));
            }
            result = l0_2.k("%s (%s) must not be greater than size (%s)",
                    desc, index, size);
        }
        return result;
    }
}
