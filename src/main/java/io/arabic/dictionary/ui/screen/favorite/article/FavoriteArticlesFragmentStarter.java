/*
 * Keeps a FavoriteArticlesFragment's collection id and editing flag in its arguments Bundle under
 * two fixed keys. newInstance writes them, and fill reads them back through the fragment's
 * setters. save copies the fragment's current values back into that same Bundle.
 */
package io.arabic.dictionary.ui.screen.favorite.article;

import android.os.Bundle;

public final class FavoriteArticlesFragmentStarter {

    private static final String COLLECTION_ID_KEY = "io.arabic.dictionary.ui.screen.favorite.article.collectionIdStarterKey";
    private static final String ENABLE_EDITING_KEY = "io.arabic.dictionary.ui.screen.favorite.article.enableEditingStarterKey";

    public static void fill(FavoriteArticlesFragment target) {
        // Creating an empty Bundle here means the arguments are non-null afterwards, which save
        // relies on.
        if (target.getArguments() == null) {
            target.setArguments(new Bundle());
        }
        Bundle args = target.getArguments();
        if (args != null) {
            // A missing key leaves the fragment's value untouched. The one-argument newInstance
            // never writes the editing key, so fill skips setSelectionMode for such a fragment.
            if (args.containsKey(COLLECTION_ID_KEY)) {
                target.setCollectionId(args.getLong(COLLECTION_ID_KEY));
            }
            if (args.containsKey(ENABLE_EDITING_KEY)) {
                target.setSelectionMode(args.getBoolean(ENABLE_EDITING_KEY));
            }
        }
    }

    public static FavoriteArticlesFragment newInstance(long collectionId, boolean enableEditing) {
        FavoriteArticlesFragment fragment = new FavoriteArticlesFragment();
        Bundle args = new Bundle();
        args.putLong(COLLECTION_ID_KEY, collectionId);
        args.putBoolean(ENABLE_EDITING_KEY, enableEditing);
        fragment.setArguments(args);
        return fragment;
    }

    public static void save(FavoriteArticlesFragment target) {
        Bundle args = new Bundle();
        args.putLong(COLLECTION_ID_KEY, target.getCollectionId());
        args.putBoolean(ENABLE_EDITING_KEY, target.getSelectionMode());
        Bundle previousArgs = target.getArguments();
        // putAll overwrites both keys in the existing arguments. getArguments must not be null
        // here, as it is not after fill or either newInstance.
        previousArgs.putAll(args);
    }

    public static FavoriteArticlesFragment newInstance(long collectionId) {
        FavoriteArticlesFragment fragment = new FavoriteArticlesFragment();
        Bundle args = new Bundle();
        args.putLong(COLLECTION_ID_KEY, collectionId);
        fragment.setArguments(args);
        return fragment;
    }
}
