/*
 * Drives the code-entry view through its EditText under Robolectric and reads the cells back as
 * one string, checking partial input, over-long input and clearing in that order on a single view.
 */
package com.norreno.store.widget;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.norreno.store.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The service-code entry: one cell per character, input capped at the length, completion at full length. */
@RunWith(RobolectricTestRunner.class)
public class VerificationCodeInputViewTest {

    /**
     * Puts each cell's text in brackets, so an empty cell reads [] and a row of four cells with
     * two filled reads [1][2][][].
     */
    private static String cells(LinearLayout container) {
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < container.getChildCount(); i++) {
            b.append('[').append(((TextView) container.getChildAt(i)).getText()).append(']');
        }
        return b.toString();
    }

    @Test
    public void typedCodeFillsCellsCapsAtLengthAndCompletes() {
        VerificationCodeInputView view = new VerificationCodeInputView(RuntimeEnvironment.getApplication());
        LinearLayout container = view.findViewById(R.id.ll_text_container);
        EditText input = view.findViewById(R.id.et_code);
        List<String> completed = new ArrayList<>();
        view.setOnCompleteListener(completed::add);

        input.setText("12");
        assertEquals("[1][2][][]", cells(container));
        assertEquals(0, completed.size());

        // Six characters against a length of four: the view keeps only "1234", and the listener
        // has then fired exactly once, with that code.
        input.setText("123456");
        assertEquals("1234", view.getText());
        assertEquals("[1][2][3][4]", cells(container));
        assertEquals("[1234]", completed.toString());

        // Clearing through setTextNUll must leave all four cells empty.
        view.setTextNUll();
        assertEquals("[][][][]", cells(container));
    }
}
