/*
 * Moves the settings of an InfoDialogFragment between the fragment and its arguments Bundle. Each
 * newInstance overload puts the title, description, icon and, depending on the overload, the
 * button texts into a new Bundle. fill copies every key it finds back into the fragment through
 * its setters, and save writes the fragment's current values over the same keys. Keys that an
 * overload leaves out are skipped by fill, so those fields keep whatever the fragment already
 * held.
 */
package io.arabic.dictionary.ui.dialog;

import android.os.Bundle;

public final class InfoDialogFragmentStarter {
    /**
     * The title and button-text key strings match those of the alert starter; each newInstance
     * builds its own Bundle for one fragment, so the shared strings do not collide.
     */
    private final static String TITLE_KEY = "io.arabic.dictionary.ui.dialog.titleStarterKey";
    private final static String DESCRIPTION_KEY = "io.arabic.dictionary.ui.dialog.descriptionStarterKey";
    private final static String POSITIVE_TEXT_KEY = "io.arabic.dictionary.ui.dialog.positiveTextStarterKey";
    private final static String NEGATIVE_TEXT_KEY = "io.arabic.dictionary.ui.dialog.negativeTextStarterKey";
    private final static String ICON_RES_KEY = "io.arabic.dictionary.ui.dialog.iconResStarterKey";


    /**
     * Creates an empty arguments Bundle when none is set, so the checks below always have a Bundle
     * to read; each setter then runs only when its key is present, and getString yields null when
     * a key was stored with a null value.
     */
    public static void fill(final InfoDialogFragment target) {
        if (target.getArguments() == null) {
            target.setArguments(new Bundle());
        }
        final Bundle arguments = target.getArguments();

        if (arguments != null && arguments.containsKey(TITLE_KEY)) {
            target.setTitle(arguments.getString(TITLE_KEY));
        }

        if (arguments != null && arguments.containsKey(DESCRIPTION_KEY)) {
            target.setDescription(arguments.getString(DESCRIPTION_KEY));
        }

        if (arguments != null && arguments.containsKey(POSITIVE_TEXT_KEY)) {
            target.setPositiveText(arguments.getString(POSITIVE_TEXT_KEY));
        }

        if (arguments != null && arguments.containsKey(NEGATIVE_TEXT_KEY)) {
            target.setNegativeText(arguments.getString(NEGATIVE_TEXT_KEY));
        }

        if (arguments != null && arguments.containsKey(ICON_RES_KEY)) {
            // The icon is read with getInt, matching the putInt in every newInstance overload, so
            // it is set whenever one of them built the fragment.
            target.setIconRes(arguments.getInt(ICON_RES_KEY));
        }
    }

    /**
     * Creates new instance with values of required fields set.
     */
    public static InfoDialogFragment newInstance(final String title, final String description,
                                                 final String positiveText, final String negativeText,
                                                 final int iconRes) {
        final InfoDialogFragment fragment = new InfoDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putString(TITLE_KEY, title);
        arguments.putString(DESCRIPTION_KEY, description);
        arguments.putString(POSITIVE_TEXT_KEY, positiveText);
        arguments.putString(NEGATIVE_TEXT_KEY, negativeText);
        arguments.putInt(ICON_RES_KEY, iconRes);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Writes the five current values back under the same keys; putAll replaces only those keys and
     * keeps other entries. The fragment must already have arguments, as newInstance or fill gives
     * it.
     */
    public static void save(final InfoDialogFragment target) {
        final Bundle arguments = new Bundle();
        arguments.putString(TITLE_KEY, target.getTitle());
        arguments.putString(DESCRIPTION_KEY, target.getDescription());
        arguments.putString(POSITIVE_TEXT_KEY, target.getPositiveText());
        arguments.putString(NEGATIVE_TEXT_KEY, target.getNegativeText());
        arguments.putInt(ICON_RES_KEY, target.getIconRes());
        target.getArguments().putAll(arguments);
    }

    /**
     * Creates new instance with values of required fields set.
     */
    public static InfoDialogFragment newInstance(final String title, final String description,
                                                 final String positiveText, final int iconRes) {
        // Leaves out the negative text, so fill keeps the fragment's own negative text.
        final InfoDialogFragment fragment = new InfoDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putString(TITLE_KEY, title);
        arguments.putString(DESCRIPTION_KEY, description);
        arguments.putString(POSITIVE_TEXT_KEY, positiveText);
        arguments.putInt(ICON_RES_KEY, iconRes);
        fragment.setArguments(arguments);
        return fragment;
    }

    /**
     * Creates new instance with values of required fields set.
     */
    public static InfoDialogFragment newInstance(final String title, final String description,
                                                 final int iconRes) {
        // Leaves out both button texts, so fill sets only the title, description and icon.
        final InfoDialogFragment fragment = new InfoDialogFragment();
        final Bundle arguments = new Bundle();
        arguments.putString(TITLE_KEY, title);
        arguments.putString(DESCRIPTION_KEY, description);
        arguments.putInt(ICON_RES_KEY, iconRes);
        fragment.setArguments(arguments);
        return fragment;
    }
}
