package io.arabic.dictionary.ui.screen.sharedtranslation.detail;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public final class SharedTranslationDetailActivityStarter {
    /**
     * Reads the shared translation request id from the intent of the passed activity, if present.
     * @param target An instance of {@link SharedTranslationDetailActivity} which receives the data.
     */
    public static void fill(SharedTranslationDetailActivity target) {
        Intent intent = target.getIntent();
        // The id is set only when the extra is present. Otherwise the activity keeps whatever id
        // it already holds.
        if (intent.hasExtra(SHARED_TRANSLATION_REQUEST_ID_KEY)) {
            // Because hasExtra has already confirmed the key, -1 comes back only if the key holds
            // a value that is not a long.
            target.setSharedTranslationId(intent.getLongExtra(SHARED_TRANSLATION_REQUEST_ID_KEY, -1));
        }
    }
    /**
    * @return An instance of intent which can be used to start {@link SharedTranslationDetailActivity}.
    */
    public static Intent getIntent(Context context, long sharedTranslationId) {
        Intent intent = new Intent(context, SharedTranslationDetailActivity.class);
        intent.putExtra(SHARED_TRANSLATION_REQUEST_ID_KEY, sharedTranslationId);
        return intent;
    }
    /**
    * Saves data from the passed {@code source} into the intent of the activity.
    *
    * @param source An activity from whose fields data should be taken.
    */
    public static void save(SharedTranslationDetailActivity source) {
        // The current id is written back into the intent, so a later fill() on the same intent
        // reads this value.
        Bundle extras = new Bundle();
        extras.putLong(SHARED_TRANSLATION_REQUEST_ID_KEY, source.getSharedTranslationId());
        // putExtras replaces any earlier value stored under the same key.
        source.getIntent().putExtras(extras);
    }
    /**
    * Starts an activity with all extra fields filled using <code>target</code> Context.
    * @param target A Context from which {@link SharedTranslationDetailActivity} will be started.
    */
    public static void start(Context target, long sharedTranslationId) {
        target.startActivity(getIntent(target, sharedTranslationId));
    }
    /**
    * Starts an activity with all extra fields filled using <code>target</code> Context
    * and flags added to the intent used to start Activity.
    * @param target A Context from which {@link SharedTranslationDetailActivity} will be started.
    * @param flags Flags to add to the intent of the started Activity. For more information
    *              see {@link Intent#addFlags(int)}
    */
    public static void startWithFlags(Context target, long sharedTranslationId, int flags) {
        Intent intent = getIntent(target, sharedTranslationId);
        // These flags are added to the intent from getIntent, which sets none of its own.
        intent.addFlags(flags);
        target.startActivity(intent);
    }

    /**
     * getIntent, fill and save all use this one key. Changing it makes fill ignore intents built
     * with the old key.
     */
    private static final String SHARED_TRANSLATION_REQUEST_ID_KEY = "io.arabic.dictionary.ui.screen.sharedtranslation.detail.sharedTranslationRequestIdStarterKey";
}
