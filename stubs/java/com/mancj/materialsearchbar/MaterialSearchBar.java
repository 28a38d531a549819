/*
 * Stand-in for MaterialSearchBar (com.github.mancj:MaterialSearchBar), which no registry here serves:
 * a bar that shows a navigation button and a placeholder while search is off, and a back arrow, a
 * search field and a clear button while it is on. Its back arrow and clear button carry the ids
 * mt_arrow and mt_clear, which the app looks them up by (declared in the app's resources).
 */
package com.mancj.materialsearchbar;

import android.content.Context;
import android.text.InputType;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;

public class MaterialSearchBar extends LinearLayout {

    /** Passed to OnSearchActionListener.onButtonClicked when the navigation button is clicked. */
    public static final int BUTTON_NAVIGATION = 1;
    /** Passed to OnSearchActionListener.onButtonClicked when the back arrow closes the search. */
    public static final int BUTTON_BACK = 2;

    public interface OnSearchActionListener {
        /** Search was opened (true) or closed (false). */
        void onSearchStateChanged(boolean enabled);

        /** The search key of the keyboard was pressed with this text in the field. */
        void onSearchConfirmed(CharSequence text);

        /** BUTTON_NAVIGATION or BUTTON_BACK was clicked. */
        void onButtonClicked(int buttonCode);
    }

    private final ImageView navButton;
    private final ImageView arrowButton;
    private final TextView placeHolderView;
    private final EditText searchEditText;
    private final ImageView clearButton;

    private boolean searchEnabled = false;
    @Nullable
    private OnSearchActionListener onSearchActionListener;

    public MaterialSearchBar(Context context) {
        this(context, null);
    }

    public MaterialSearchBar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int buttonSize = dp(48);
        int buttonPadding = dp(12);

        navButton = new ImageView(context);
        navButton.setImageDrawable(new DrawerArrowDrawable(context));
        navButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        navButton.setOnClickListener(v -> {
            if (onSearchActionListener != null) {
                onSearchActionListener.onButtonClicked(BUTTON_NAVIGATION);
            }
        });
        addView(navButton, new LayoutParams(buttonSize, buttonSize));

        arrowButton = new ImageView(context);
        arrowButton.setId(io.arabic.dictionary.R.id.mt_arrow);
        DrawerArrowDrawable arrow = new DrawerArrowDrawable(context);
        arrow.setProgress(1f);
        arrowButton.setImageDrawable(arrow);
        arrowButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        arrowButton.setOnClickListener(v -> {
            if (onSearchActionListener != null) {
                onSearchActionListener.onButtonClicked(BUTTON_BACK);
            }
            disableSearch();
        });
        addView(arrowButton, new LayoutParams(buttonSize, buttonSize));

        placeHolderView = new TextView(context);
        placeHolderView.setSingleLine(true);
        placeHolderView.setGravity(Gravity.CENTER_VERTICAL);
        placeHolderView.setOnClickListener(v -> enableSearch());
        addView(placeHolderView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        searchEditText = new EditText(context);
        searchEditText.setBackground(null);
        searchEditText.setSingleLine(true);
        searchEditText.setInputType(InputType.TYPE_CLASS_TEXT);
        searchEditText.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        searchEditText.setOnEditorActionListener((v, actionId, event) -> {
            if (onSearchActionListener != null) {
                onSearchActionListener.onSearchConfirmed(searchEditText.getText());
            }
            return true;
        });
        addView(searchEditText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1f));

        clearButton = new ImageView(context);
        clearButton.setId(io.arabic.dictionary.R.id.mt_clear);
        clearButton.setImageResource(androidx.appcompat.R.drawable.abc_ic_clear_material);
        clearButton.setPadding(buttonPadding, buttonPadding, buttonPadding, buttonPadding);
        clearButton.setOnClickListener(v -> searchEditText.setText(""));
        addView(clearButton, new LayoutParams(buttonSize, buttonSize));

        setOnClickListener(v -> enableSearch());
        showState();
    }

    /** Opens the search: the field replaces the placeholder and takes the focus. */
    public void enableSearch() {
        if (searchEnabled) {
            return;
        }
        searchEnabled = true;
        showState();
        searchEditText.requestFocus();
        if (onSearchActionListener != null) {
            onSearchActionListener.onSearchStateChanged(true);
        }
    }

    /** Closes the search: the placeholder comes back and the keyboard is hidden. The text stays. */
    public void disableSearch() {
        if (!searchEnabled) {
            return;
        }
        searchEnabled = false;
        showState();
        searchEditText.clearFocus();
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            imm.hideSoftInputFromWindow(searchEditText.getWindowToken(), 0);
        }
        if (onSearchActionListener != null) {
            onSearchActionListener.onSearchStateChanged(false);
        }
    }

    public boolean isSearchEnabled() {
        return searchEnabled;
    }

    public EditText getSearchEditText() {
        return searchEditText;
    }

    /** The text view that shows the placeholder while search is closed. */
    public TextView getPlaceHolderView() {
        return placeHolderView;
    }

    public void setPlaceHolder(CharSequence placeHolder) {
        placeHolderView.setText(placeHolder);
    }

    /** A null listener stops the reports. */
    public void setOnSearchActionListener(@Nullable OnSearchActionListener onSearchActionListener) {
        this.onSearchActionListener = onSearchActionListener;
    }

    /**
     * This stand-in keeps no list of past searches and so never shows suggestions: there is nothing
     * to turn on or off.
     */
    public void setSuggestionsEnabled(boolean enabled) {
    }

    private void showState() {
        navButton.setVisibility(searchEnabled ? GONE : VISIBLE);
        placeHolderView.setVisibility(searchEnabled ? GONE : VISIBLE);
        arrowButton.setVisibility(searchEnabled ? VISIBLE : GONE);
        searchEditText.setVisibility(searchEnabled ? VISIBLE : GONE);
        clearButton.setVisibility(searchEnabled ? VISIBLE : GONE);
    }

    private int dp(int value) {
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
