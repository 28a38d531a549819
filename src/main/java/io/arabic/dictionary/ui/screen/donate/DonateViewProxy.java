package io.arabic.dictionary.ui.screen.donate;

import com.android.billingclient.api.j;

import java.util.Iterator;
import java.util.List;

// Records each view command and forwards it to the attached views.
public class DonateViewProxy extends c.b.a.o.a<DonateView> implements DonateView {
    @Override
    public void showResult(boolean purchaseComplete) {
        DonateViewProxy.PurchaseCompleteCommand purchaseCompleteCommand = new DonateViewProxy.PurchaseCompleteCommand(purchaseComplete);
        // The command goes to this.a.b before the e() check, so it is handed over even when no
        // view is called.
        this.a.b(purchaseCompleteCommand);
        // When e() returns true, no view is called and this.a.a is skipped for this command.
        if (this.e()) {
            return;
        }
        Iterator iterator = this.b.iterator();

        while (iterator.hasNext()) {
            DonateView view = (DonateView) iterator.next();
            view.showResult(purchaseComplete);
        }

        // Reached only after every attached view has been called; an exception from a view skips
        // it.
        this.a.a(purchaseCompleteCommand);
    }
    /**
     * Applying the command calls showResult on the view with the flag captured when it was
     * created.
     */
    public class PurchaseCompleteCommand extends c.b.a.o.b_2<DonateView> {
        public final boolean purchaseComplete;

        PurchaseCompleteCommand(boolean purchaseComplete) {
            // The tag string differs from the method name; the base constructor receives this tag
            // and class, not the method name.
            super("onPurchaseComplete", c.b.a.o.d.b_2.class);
            this.purchaseComplete = purchaseComplete;
        }

        @Override
        public void a(DonateView view) {
            view.showResult(this.purchaseComplete);
        }
    }

    @Override
    public void blockUi() {
        // Same order as showResult: hand to this.a.b, check e(), call each view, then this.a.a.
        DonateViewProxy.BlockUiCommand blockUiCommand = new DonateViewProxy.BlockUiCommand();
        this.a.b(blockUiCommand);
        if (this.e()) {
            return;
        }

        Iterator iterator = this.b.iterator();

        while (iterator.hasNext()) {
            DonateView view = (DonateView) iterator.next();
            view.blockUi();
        }

        this.a.a(blockUiCommand);
    }

    public class BlockUiCommand extends c.b.a.o.b_2<DonateView> {
        BlockUiCommand() {
            // blockUi and unblockUi pass the same class argument, c.b.a.o.d.a.
            super("blockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(DonateView v){
            v.blockUi();
        }
    }
    @Override
    public void showDonationSums(List<? extends j> skus) {
        DonateViewProxy.ShowSkuDetailsCommand showSkuDetailsCommand = new DonateViewProxy.ShowSkuDetailsCommand(skus);
        this.a.b(showSkuDetailsCommand);
        if (this.e()) {
            return;
        }

        Iterator iterator = this.b.iterator();

        while (iterator.hasNext()) {
            DonateView view = (DonateView) iterator.next();
            view.showDonationSums(skus);
        }

        this.a.a(showSkuDetailsCommand);
    }
    public class ShowSkuDetailsCommand extends c.b.a.o.b_2<DonateView> {
        public final List<? extends j> skus;

        ShowSkuDetailsCommand(List<? extends j> skus) {
            super("showSkuDetails", c.b.a.o.d.b_2.class);
            // Keeps the caller's list by reference, so later changes to that list are seen when
            // the command is applied.
            this.skus = skus;
        }

        @Override
        public void a(DonateView view) {
            view.showDonationSums(this.skus);
        }
    }

    @Override
    public void showError(Throwable error) {
        DonateViewProxy.ErrorCommand errorCommand = new DonateViewProxy.ErrorCommand(error);
        this.a.b(errorCommand);
        if (this.e()) {
            return;
        }
        Iterator iterator = this.b.iterator();

        while (iterator.hasNext()) {
            DonateView view = (DonateView) iterator.next();
            view.showError(error);
        }
        this.a.a(errorCommand);
    }
    public class ErrorCommand extends c.b.a.o.b_2<DonateView> {
        public final Throwable error;

        ErrorCommand(Throwable error) {
            // A null error is stored and forwarded unchanged.
            super("onError", c.b.a.o.d.d_2.class);
            this.error = error;
        }

        @Override
        public void a(DonateView view) {
            view.showError(this.error);
        }
    }

    @Override
    public void unblockUi() {
        DonateViewProxy.UnblockUiCommand unblockUiCommand = new DonateViewProxy.UnblockUiCommand();
        this.a.b(unblockUiCommand);
        if (this.e()) {
            return;
        }

        Iterator iterator = this.b.iterator();
        while (iterator.hasNext()) {
            DonateView view = (DonateView) iterator.next();
            view.unblockUi();
        }
        this.a.a(unblockUiCommand);
    }
    public class UnblockUiCommand extends c.b.a.o.b_2<DonateView> {
        UnblockUiCommand() {
            super("unblockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(DonateView v){
            v.unblockUi();
        }
    }
}
