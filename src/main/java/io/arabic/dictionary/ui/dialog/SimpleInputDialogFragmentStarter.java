/*
 * Carries the title, hint and prefilled text of a SimpleInputDialogFragment in its arguments
 * Bundle: newInstance stores all three, fill copies each key that is present into the fragment,
 * and save writes the current values back so that a later fill restores them.
 */
package io.arabic.dictionary.ui.dialog;

import android.os.Bundle;

public final class SimpleInputDialogFragmentStarter {
    private final static String TITLE_KEY = "io.arabic.dictionary.ui.dialog.titleStarterKey";
    private final static String HINT_KEY = "io.arabic.dictionary.ui.dialog.hintStarterKey";
    private final static String TEXT_KEY = "io.arabic.dictionary.ui.dialog.textStarterKey";


    public static void fill(final SimpleInputDialogFragment target) {
        if (target.getArguments() == null) {
            target.setArguments(new Bundle());
        }
        final Bundle arguments = target.getArguments();

        if (arguments != null && arguments.containsKey(TITLE_KEY)) {
            target.setTitle(arguments.getString(TITLE_KEY));
        }

        if (arguments != null && arguments.containsKey(HINT_KEY)) {
            target.setHint(arguments.getString(HINT_KEY));
        }

        // The text stored under TEXT_KEY becomes the prefill; a stored null is handed to
        // setPrefill as null, since the one-argument getString is used.
        if (arguments != null && arguments.containsKey(TEXT_KEY)) {
            target.setPrefill(arguments.getString(TEXT_KEY));
        }
    }

    /**
     * Creates new instance with values of required fields set.
     */
    public static SimpleInputDialogFragment newInstance(final String title, final String hint,
                                                        final String text) {
        final SimpleInputDialogFragment fragment = new SimpleInputDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putString(TITLE_KEY, title);
        arguments.putString(HINT_KEY, hint);
        arguments.putString(TEXT_KEY, text);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Reads getPrefill, so whatever the fragment holds as prefill at this moment replaces the text
     * first stored under TEXT_KEY; other keys in the arguments stay.
     */
    public static void save(final SimpleInputDialogFragment target) {
        final Bundle arguments = new Bundle();
        arguments.putString(TITLE_KEY, target.getTitle());
        arguments.putString(HINT_KEY, target.getHint());
        arguments.putString(TEXT_KEY, target.getPrefill());
        // Unlike fill, the arguments are not checked for null before putAll.
        target.getArguments().putAll(arguments);
    }
}
