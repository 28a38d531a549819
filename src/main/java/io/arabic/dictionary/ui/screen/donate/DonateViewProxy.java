package io.arabic.dictionary.ui.screen.donate;

import com.android.billingclient.api.SkuDetails;

import java.util.Iterator;
import java.util.List;

// Records each view command and forwards it to the attached views.
public class DonateViewProxy extends com.arellomobile.mvp.viewstate.MvpViewState<DonateView> implements DonateView {
    @Override
    public void showResult(boolean purchaseComplete) {
        DonateViewProxy.PurchaseCompleteCommand purchaseCompleteCommand = new DonateViewProxy.PurchaseCompleteCommand(purchaseComplete);
        // The command goes to this.a.b before the e() check, so it is handed over even when no
        // view is called.
        this.mViewCommands.beforeApply(purchaseCompleteCommand);
        // When e() returns true, no view is called and this.a.a is skipped for this command.
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            DonateView view = (DonateView) iterator.next();
            view.showResult(purchaseComplete);
        }

        // Reached only after every attached view has been called; an exception from a view skips
        // it.
        this.mViewCommands.afterApply(purchaseCompleteCommand);
    }
    /**
     * Applying the command calls showResult on the view with the flag captured when it was
     * created.
     */
    public class PurchaseCompleteCommand extends com.arellomobile.mvp.viewstate.ViewCommand<DonateView> {
        public final boolean purchaseComplete;

        PurchaseCompleteCommand(boolean purchaseComplete) {
            // The tag string differs from the method name; the base constructor receives this tag
            // and class, not the method name.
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
        // Same order as showResult: hand to this.a.b, check e(), call each view, then this.a.a.
        DonateViewProxy.BlockUiCommand blockUiCommand = new DonateViewProxy.BlockUiCommand();
        this.mViewCommands.beforeApply(blockUiCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            DonateView view = (DonateView) iterator.next();
            view.onLaunch();
        }

        this.mViewCommands.afterApply(blockUiCommand);
    }

    public class BlockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<DonateView> {
        BlockUiCommand() {
            // blockUi and unblockUi pass the same class argument, c.b.a.o.d.a.
            super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(DonateView v){
            v.onLaunch();
        }
    }
    @Override
    public void showDonationSums(List<? extends SkuDetails> skus) {
        DonateViewProxy.ShowSkuDetailsCommand showSkuDetailsCommand = new DonateViewProxy.ShowSkuDetailsCommand(skus);
        this.mViewCommands.beforeApply(showSkuDetailsCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            DonateView view = (DonateView) iterator.next();
            view.showDonationSums(skus);
        }

        this.mViewCommands.afterApply(showSkuDetailsCommand);
    }
    public class ShowSkuDetailsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<DonateView> {
        public final List<? extends SkuDetails> skus;

        ShowSkuDetailsCommand(List<? extends SkuDetails> skus) {
            super("showSkuDetails", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            // Keeps the caller's list by reference, so later changes to that list are seen when
            // the command is applied.
            this.skus = skus;
        }

        @Override
        public void apply(DonateView view) {
            view.showDonationSums(this.skus);
        }
    }

    @Override
    public void onError(Throwable error) {
        DonateViewProxy.ErrorCommand errorCommand = new DonateViewProxy.ErrorCommand(error);
        this.mViewCommands.beforeApply(errorCommand);
        if (this.hasNotView()) {
            return;
        }
        Iterator iterator = this.mViews.iterator();

        while (iterator.hasNext()) {
            DonateView view = (DonateView) iterator.next();
            view.onError(error);
        }
        this.mViewCommands.afterApply(errorCommand);
    }
    public class ErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<DonateView> {
        public final Throwable error;

        ErrorCommand(Throwable error) {
            // A null error is stored and forwarded unchanged.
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
        DonateViewProxy.UnblockUiCommand unblockUiCommand = new DonateViewProxy.UnblockUiCommand();
        this.mViewCommands.beforeApply(unblockUiCommand);
        if (this.hasNotView()) {
            return;
        }

        Iterator iterator = this.mViews.iterator();
        while (iterator.hasNext()) {
            DonateView view = (DonateView) iterator.next();
            view.onFinish();
        }
        this.mViewCommands.afterApply(unblockUiCommand);
    }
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
