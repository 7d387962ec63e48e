/*
 * Builds the challenges for alarm dismissal modes: arithmetic questions with answers scaled by
 * difficulty, random digit strings to memorise, and display labels for a mission code and value.
 * All random bounds come from TimeFormatter.randomInt. It also keeps one lazily created fade
 * animation and clears selection state on a list of views.
 */
package app.common;

import android.content.Context;
import android.view.View;
import android.view.animation.AlphaAnimation;

import androidx.appcompat.widget.TimeFormatter;

import com.rendavo.clock.R;

import java.util.ArrayList;
import java.util.Random;

/**
 * Static helpers shared across the app: puzzle generation for alarm dismissal modes, view and
 * label utilities.
 */
public class AppHelpers {

    /**
     * Null until the first getFadeAnimation call; after that every caller gets this same instance.
     */
    public static AlphaAnimation fadeAnimation = null;
    public static AlphaAnimation getFadeAnimation() {
        if (fadeAnimation == null) {
            // Fades from full to half opacity over 200 ms, then repeats 4 more times, for 5 runs
            // in all.
            fadeAnimation = new AlphaAnimation(1.0f, 0.5f);
            fadeAnimation.setDuration(200);
            fadeAnimation.setRepeatCount(4);
        }
        return fadeAnimation;
    }

    /**
     * Returns the question first and the answer second; an unknown difficulty returns an empty list.
     */
    public static ArrayList<String> generateQuestion(int difficulty) {
        ArrayList<String> list = new ArrayList<>();
        String answer = "";
        switch (difficulty) {
            case 1:
                // Difficulty 1 uses two-digit operands, and a coin flip picks addition or
                // subtraction.
                int number1 = TimeFormatter.randomInt(10, 99);
                int number2 = TimeFormatter.randomInt(10, 99);
                if (new Random().nextBoolean()) {
                    list.add(number1 + "+" + number2);
                    answer = (number1 + number2) + "";
                } else {
                    // Subtraction always puts the larger operand first so the answer is never
                    // negative. For example, 23 and 57 give "57-23" with answer 34, and equal
                    // operands give 0.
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
                // Same shape as difficulty 1, but with three-digit operands.
                number1 = TimeFormatter.randomInt(100, 999);
                number2 = TimeFormatter.randomInt(100, 999);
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
                // Difficulty 3 picks one of two forms: a multiplication followed by an addition or
                // subtraction, or an exact division followed by an addition.
                if (new Random().nextBoolean()) {
                    number1 = TimeFormatter.randomInt(100, 999); // 100 - 999
                    number2 = TimeFormatter.randomInt(100, 999);
                    int number3 = TimeFormatter.randomInt(2, 9);
                    if (new Random().nextBoolean()) {
                        list.add(number1 + "x" + number3 + "+" + number2);
                        answer = (number1 * number3 + number2) + "";
                    } else {
                        // If the product does not exceed number2, the roles swap so the result
                        // stays positive. For example, 150x2 = 300 is not above 400, so the
                        // question becomes "400x2-150" with answer 650.
                        int product = number1 * number3;
                        if (product > number2) {
                            list.add(number1 + "x" + number3 + "-" + number2);
                            answer = (product - number2) + "";
                        } else {
                            list.add(number2 + "x" + number3 + "-" + number1);
                            answer = (number2 * number3 - number1) + "";
                        }
                    }
                } else {
                    number1 = TimeFormatter.randomInt(2, 9);
                    // number2 is built as a multiple of number1 so the ":" division is exact. For
                    // example, a divisor of 7, a factor of 30 and number3 = 500 give "210:7+500"
                    // with answer 530.
                    number2 = TimeFormatter.randomInt(20, 400) * number1;
                    int number3 = TimeFormatter.randomInt(100, 999);
                    list.add(number2 + ":" + number1 + "+" + number3);
                    answer = (number2 / number1 + number3) + "";
                }
                break;
            default:
                return list;
        }
        // The answer is stored as a decimal string at index 1, after the question at index 0.
        list.add(answer);
        return list;
    }

    /**
     * Difficulties 1, 2 and 3 give 4, 6 and 8 digit numbers; any other returns an empty string.
     */
    public static String randomNumber(int difficulty) {
        String answer = "";
        switch (difficulty) {
            case 1:
                // Each result is returned as a plain decimal string, so its length equals the
                // digit count.
                int number1 = TimeFormatter.randomInt(1000, 9999); // 1000 - 9999
                answer = number1 + "";
                break;
            case 2:
                number1 = TimeFormatter.randomInt(100000, 999999);
                answer = number1 + "";
                break;
            case 3:
                number1 = TimeFormatter.randomInt(10000000, 99999999);
                answer = number1 + "";
                break;
        }
        return answer;
    }

    /**
     * An unknown mission code, null excepted, shows the "off" label; a null code throws in the string
     * switch.
     */
    public static String getModeLabel(Context context, String missionCode, int missionValue){
        // "shake" puts the count before its label, while the other modes append the value in
        // parentheses. For example, "math" with 3 gives the math string followed by " (3)".
        switch (missionCode){
            case "shake": return missionValue + " " + context.getString(R.string.shakes);
            case "math": return context.getString(R.string.math) + " (" + missionValue + ")";
            case "memory_number": return context.getString(R.string.memory_number) + " (" + missionValue + ")";
            case "memory_game": return context.getString(R.string.memory_game) + " (" + missionValue + ")";
        }
        return context.getString(R.string.off);
    }

    /**
     * Each id must exist under root, or findViewById returns null and the call throws.
     */
    public static void deselectViews(ArrayList<Integer> viewIds, View root) {
        // Both the selected and activated flags are cleared, and each view is looked up once for
        // each flag.
        for (int i = 0; i < viewIds.size(); i++) {
            root.findViewById(viewIds.get(i)).setSelected(false);
            root.findViewById(viewIds.get(i)).setActivated(false);
        }
    }
}
