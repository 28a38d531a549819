/*
 * Stands between the presenter and DonateView screens. Each DonateView method wraps its arguments
 * in its own ViewCommand and passes it to mViewCommands.beforeApply. It then calls the same method
 * on every view in mViews and finishes with afterApply. Each command's apply repeats the call on
 * one view, so the library can replay it on views that attach later. The strategy class given to
 * each command decides what is kept. Purchase results and SKU lists are appended, block and
 * unblock each keep only their latest entry, and errors are not kept.
 */
package io.arabic.dictionary.ui.screen.donate;

import com.android.billingclient.api.SkuDetails;

import java.util.List;

// Records each view command and forwards it to the attached views.
public class DonateViewState extends com.arellomobile.mvp.viewstate.MvpViewState<DonateView> implements DonateView {
    @Override
    public void showResult(boolean purchaseComplete) {
        // The command stores purchaseComplete so that apply can replay the same flag on a view
        // that attaches later.
        DonateViewState.PurchaseCompleteCommand purchaseCompleteCommand = new DonateViewState.PurchaseCompleteCommand(purchaseComplete);
        // The command goes to mViewCommands.beforeApply before the hasNotView() check, so it is
        // handed over even when no view is called.
        this.mViewCommands.beforeApply(purchaseCompleteCommand);
        // When hasNotView() returns true, no view is called and afterApply is skipped for this command.
        if (this.hasNotView()) {
            return;
        }
        // Views are called in mViews' iteration order, and afterApply is reached only if none of
        // them throws.
        for (DonateView view : this.mViews) {
            view.showResult(purchaseComplete);
        }

        this.mViewCommands.afterApply(purchaseCompleteCommand);
    }
    /**
     * AddToEndStrategy with the tag "onPurchaseComplete" appends every result instead of replacing
     * the earlier one. Two calls, true then false, are both replayed, through apply, to a view
     * that attaches afterwards.
     */
    public class PurchaseCompleteCommand extends com.arellomobile.mvp.viewstate.ViewCommand<DonateView> {
        public final boolean purchaseComplete;

        PurchaseCompleteCommand(boolean purchaseComplete) {
            super("onPurchaseComplete", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.purchaseComplete = purchaseComplete;
        }

        @Override
        public void apply(DonateView view) {
            view.showResult(this.purchaseComplete);
        }
    }

    @Override
    public void onLaunch() {
        // Same order as showResult: hand to beforeApply, check hasNotView(), call each view, then afterApply.
        DonateViewState.BlockUiCommand blockUiCommand = new DonateViewState.BlockUiCommand();
        this.mViewCommands.beforeApply(blockUiCommand);
        if (this.hasNotView()) {
            return;
        }

        for (DonateView view : this.mViews) {
            view.onLaunch();
        }

        this.mViewCommands.afterApply(blockUiCommand);
    }

    /**
     * Under AddToEndSingleStrategy, five onLaunch calls in a row leave only one block command to
     * replay, not five.
     */
    public class BlockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<DonateView> {
        BlockUiCommand() {
            super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DonateView v){
            v.onLaunch();
        }
    }
    @Override
    public void showDonationSums(List<? extends SkuDetails> skus) {
        DonateViewState.ShowSkuDetailsCommand showSkuDetailsCommand = new DonateViewState.ShowSkuDetailsCommand(skus);
        this.mViewCommands.beforeApply(showSkuDetailsCommand);
        if (this.hasNotView()) {
            return;
        }

        for (DonateView view : this.mViews) {
            view.showDonationSums(skus);
        }

        this.mViewCommands.afterApply(showSkuDetailsCommand);
    }
    /**
     * Uses AddToEndStrategy, as purchase results do, with the tag "showSkuDetails". Every SKU list
     * sent is queued, not just the newest one.
     */
    public class ShowSkuDetailsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<DonateView> {
        public final List<? extends SkuDetails> skus;

        ShowSkuDetailsCommand(List<? extends SkuDetails> skus) {
            super("showSkuDetails", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            // The list reference is stored as given, with no copy. A replay shows whatever that
            // list holds at replay time.
            this.skus = skus;
        }

        @Override
        public void apply(DonateView view) {
            view.showDonationSums(this.skus);
        }
    }

    @Override
    public void onError(Throwable error) {
        DonateViewState.ErrorCommand errorCommand = new DonateViewState.ErrorCommand(error);
        this.mViewCommands.beforeApply(errorCommand);
        if (this.hasNotView()) {
            return;
        }
        for (DonateView view : this.mViews) {
            view.onError(error);
        }
        this.mViewCommands.afterApply(errorCommand);
    }
    /**
     * SkipStrategy means the error reaches only the views attached at the moment of the call and
     * is not kept. A screen that reattaches does not see the error again.
     */
    public class ErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<DonateView> {
        public final Throwable error;

        ErrorCommand(Throwable error) {
            super("onError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(DonateView view) {
            view.onError(this.error);
        }
    }

    @Override
    public void onFinish() {
        DonateViewState.UnblockUiCommand unblockUiCommand = new DonateViewState.UnblockUiCommand();
        this.mViewCommands.beforeApply(unblockUiCommand);
        if (this.hasNotView()) {
            return;
        }

        for (DonateView view : this.mViews) {
            view.onFinish();
        }
        this.mViewCommands.afterApply(unblockUiCommand);
    }
    /**
     * The tag "unblockUi" and the class both differ from BlockUiCommand, so the single-entry
     * strategy keeps one of each instead of one replacing the other.
     */
    public class UnblockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<DonateView> {
        UnblockUiCommand() {
            super("unblockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DonateView v){
            v.onFinish();
        }
    }
}
