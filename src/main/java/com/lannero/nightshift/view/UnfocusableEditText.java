/*
 * Gives up focus on the keyboard's Done action or on release of the Back key, hides the soft
 * keyboard whenever focus is lost, and while focused copies each text change into the name of the
 * filter manager's current filter. Losing focus posts a keyboard-dismissed event when the filter
 * manager reports ready. Each name change marks the manager as edited and posts a slider-released
 * event, so listeners treat typing like a finished slider move.
 */
package com.lannero.nightshift.view;

import android.content.Context;
import android.graphics.Rect;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;

import androidx.appcompat.widget.AppCompatEditText;

import app.filter.FilterManager;
import app.filter.FilterNotifier;
import app.model.Filter;

public class UnfocusableEditText extends AppCompatEditText {

    private FilterNotifier eventBus;
    private FilterManager filterManager;

    public UnfocusableEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // In the layout editor the singletons are not fetched, so eventBus and filterManager stay
        // null there.
        if (!isInEditMode()) {
            eventBus = FilterNotifier.getInstance();
            filterManager = FilterManager.getSingleton(context);
        }
        addTextChangedListener(new TextChangeWatcher());
    }

    @Override
    public void onEditorAction(int actionCode) {
        //the "Done" action of the IME also clears the focus
        if (actionCode == EditorInfo.IME_ACTION_DONE) {
            // Clearing focus first runs onFocusChanged, which hides the keyboard, before the
            // default Done handling.
            clearFocus();
        }
        super.onEditorAction(actionCode);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        if (!hasFocus()) {
            //hide keyboard once the focus is lost
            InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            imm.hideSoftInputFromWindow(getWindowToken(), 0);
            if (filterManager.isFilterReady()) {
                eventBus.postEvent("com.lannero.screenfilterlibrary.util.KEYBOARD_DISMISSED");
            }
        }
    }

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // User has released the Back key: drop the focus, which hides the keyboard
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_UP) {
            clearFocus();
            // Returning true consumes the Back release before the input method sees it, so focus
            // loss alone closes the keyboard.
            return true;
        }
        return super.onKeyPreIme(keyCode, event);
    }

    private final class TextChangeWatcher implements TextWatcher {
        @Override
        public final void afterTextChanged(Editable editable) {
        }

        @Override
        public final void beforeTextChanged(CharSequence text, int start, int count, int after) {
        }

        @Override
        public final void onTextChanged(CharSequence text, int start, int before, int count) {
            //store the new filter name while the user types
            if (hasFocus() && !text.toString().equals(((Filter) filterManager.current).name)) {
                // Marks the manager as edited only on the first differing change, not on every
                // keystroke.
                if (!filterManager.isEdited()) {
                    filterManager.markEdited();
                }
                ((Filter) filterManager.current).name = text.toString();
                eventBus.post("com.lannero.screenfilterlibrary.util.SLIDER_RELEASED");
            }
        }
    }
}
