/*
 * Drives `InputDialog` on a plain activity. The dialog takes a target view, starts with an empty
 * input and shows how many characters are left while typing. On done, it either refuses with a
 * toast and stays open, or passes the target and text to the listener and closes. The listener's
 * arguments are captured in one-element arrays because the lambda cannot assign local variables.
 */
package com.lorneMex.gloryeffects.input;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.lorneMex.gloryeffects.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class InputDialogTest {

    @Test
    public void countsDownRefusesOverLongTextAndHandsOnTheRest() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TextView target = new TextView(activity);
        // The target holds placeholder text, yet the input must start empty, so the placeholder is
        // not carried into it.
        target.setText(R.string.double_click_input_text);
        View[] doneTarget = new View[1];
        String[] doneText = new String[1];
        InputDialog dialog = new InputDialog(activity);
        dialog.setTargetView(target);
        dialog.setOnInputDoneListener((view, text) -> {
            doneTarget[0] = view;
            doneText[0] = text;
        });
        dialog.show();
        EditText input = dialog.findViewById(R.id.et_bubble_input);
        TextView count = dialog.findViewById(R.id.tv_show_count);
        assertEquals("", input.getText().toString());

        input.setText("0123456789012345678901234567890123456789");
        // The counter shows 33 minus the length: 40 characters give −7, in red, and 5 give 28.
        assertEquals("-7", count.getText().toString());
        assertEquals(activity.getResources().getColor(R.color.red_e73a3d), count.getCurrentTextColor());
        dialog.findViewById(R.id.tv_action_done).performClick();
        assertEquals(activity.getString(R.string.over_text_limit), ShadowToast.getTextOfLatestToast());
        assertTrue(dialog.isShowing());

        input.setText("Glory");
        assertEquals("28", count.getText().toString());
        dialog.findViewById(R.id.tv_action_done).performClick();
        assertTrue(!dialog.isShowing());
        assertSame(target, doneTarget[0]);
        assertEquals("Glory", doneText[0]);

        dialog.show();
        input.setText("");
        // The keyboard's done action closes the dialog like the button does, and empty text is
        // accepted and passed on.
        input.onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("", doneText[0]);
        assertTrue(!dialog.isShowing());
    }
}
