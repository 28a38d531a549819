/*
 * Records each call the presenter makes on SharedTranslationDetailView as a command and forwards
 * it to the attached views, so that a view attaching later can be brought up to date by replaying
 * the kept commands through apply(). Which commands are kept depends on the strategy each
 * constructor passes. The details, thumbs, lock, answer and deletion commands use AddToEndStrategy
 * and accumulate. The UI block and unblock commands use AddToEndSingleStrategy and keep only the
 * latest of their class, and ErrorCommand uses SkipStrategy and is never kept.
 */
package io.arabic.dictionary.ui.screen.sharedtranslation.detail;

import io.arabic.dictionary.data.model.SharedTranslationAnswer;
import io.arabic.dictionary.data.model.SharedTranslationRequest;
import io.arabic.dictionary.data.model.Vote;

import java.util.List;
import java.util.Map;

/**
 * Each view method wraps its arguments in a command and hands it to mViewCommands.beforeApply. It
 * then forwards the call to every view in mViews unless hasNotView() returns true, and finally hands
 * the same command to mViewCommands.afterApply.
 */
public class SharedTranslationDetailViewState extends com.arellomobile.mvp.viewstate.MvpViewState<SharedTranslationDetailView> implements SharedTranslationDetailView {
    @Override
    public void showTranslationDetails(SharedTranslationRequest sharedTranslationRequest, List<SharedTranslationAnswer> answers, SharedTranslationAnswer completeAnswer, boolean isOwner) {
        // isOwner is copied as a boolean, so a replay uses the flag from this call even if
        // ownership later changes, while the three object arguments are held by reference.
        ShowSharedTranslationDetailsCommand showSharedTranslationDetailsCommand = new ShowSharedTranslationDetailsCommand(sharedTranslationRequest, answers, completeAnswer, isOwner);
        // This runs before the hasNotView() check, so beforeApply receives the command even when no
        // view is called.
        this.mViewCommands.beforeApply(showSharedTranslationDetailsCommand);
        if (hasNotView()) {
            return;
        }
        for (SharedTranslationDetailView view : this.mViews) {
            // Every attached view receives the same list and answer objects, so a change one view
            // makes to them is visible to the others.
            view.showTranslationDetails(sharedTranslationRequest, answers, completeAnswer, isOwner);
        }
        // This is reached only after every view in mViews has received the call, and is skipped on
        // the early return.
        this.mViewCommands.afterApply(showSharedTranslationDetailsCommand);
    }

    /**
     * Because of AddToEndStrategy, each showTranslationDetails call keeps its command, so a view
     * attaching after three loads is given showTranslationDetails three times, with the newest
     * data last.
     */
    public class ShowSharedTranslationDetailsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SharedTranslationDetailView> {
        public final SharedTranslationRequest sharedTranslation;
        public final List<SharedTranslationAnswer> answers;
        /**
         * completeAnswer is passed through as given, null included, since nothing here checks it.
         */
        public final SharedTranslationAnswer completeAnswer;
        public final boolean isOwner;

        ShowSharedTranslationDetailsCommand(SharedTranslationRequest sharedTranslation, List<SharedTranslationAnswer> answers, SharedTranslationAnswer completeAnswer, boolean isOwner) {
            super("showSharedTranslationDetails", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.sharedTranslation = sharedTranslation;
            // The list is stored by reference, so later changes to it show up when this command's
            // apply() runs.
            this.answers = answers;
            this.completeAnswer = completeAnswer;
            this.isOwner = isOwner;
        }

        @Override
        public void apply(SharedTranslationDetailView view) {
            view.showTranslationDetails(this.sharedTranslation, this.answers, this.completeAnswer, this.isOwner);
        }
    }

    @Override
    public void showThumbs(Map<Long, ? extends Vote> thumbs) {
        // Each showThumbs call adds one command, so a view attaching later replays every map in
        // call order, and the most recent map comes last.
        ShowUserThumbsCommand showUserThumbsCommand = new ShowUserThumbsCommand(thumbs);
        this.mViewCommands.beforeApply(showUserThumbsCommand);
        if (hasNotView()) {
            return;
        }
        for (SharedTranslationDetailView view : this.mViews) {
            view.showThumbs(thumbs);
        }
        this.mViewCommands.afterApply(showUserThumbsCommand);
    }

    public class ShowUserThumbsCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SharedTranslationDetailView> {
        /**
         * The map is stored by reference, so later changes to it show up when this command's
         * apply() runs.
         */
        public final Map<Long, ? extends Vote> thumbs;

        ShowUserThumbsCommand(Map<Long, ? extends Vote> thumbs) {
            super("showUserThumbs", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.thumbs = thumbs;
        }

        @Override
        public void apply(SharedTranslationDetailView view) {
            view.showThumbs(this.thumbs);
        }
    }

    @Override
    public void setInputLocked(boolean locked) {
        // For example, setInputLocked(true), then false, then true keeps three commands, so a view
        // attaching later is locked, unlocked and locked again, and ends locked.
        BlockAnswerBlockCommand blockAnswerBlockCommand = new BlockAnswerBlockCommand(locked);
        this.mViewCommands.beforeApply(blockAnswerBlockCommand);
        if (hasNotView()) {
            return;
        }
        for (SharedTranslationDetailView view : this.mViews) {
            view.setInputLocked(locked);
        }
        this.mViewCommands.afterApply(blockAnswerBlockCommand);
    }

    public class BlockAnswerBlockCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SharedTranslationDetailView> {
        /**
         * Stored under the name blocked, this is the locked argument of setInputLocked, copied by
         * value.
         */
        public final boolean blocked;

        BlockAnswerBlockCommand(boolean blocked) {
            super("blockAnswerBlock", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.blocked = blocked;
        }

        @Override
        public void apply(SharedTranslationDetailView view) {
            view.setInputLocked(this.blocked);
        }
    }

    @Override
    public void onAnswerAdded() {
        // onAnswerAdded, showAnswerAddError and showAnswerAdded carry no data, yet each call is
        // still kept, so a view attaching later repeats these calls as many times as they were
        // made.
        AnswerAddedCommand answerAddedCommand = new AnswerAddedCommand();
        this.mViewCommands.beforeApply(answerAddedCommand);
        if (hasNotView()) {
            return;
        }
        for (SharedTranslationDetailView view : this.mViews) {
            view.onAnswerAdded();
        }
        this.mViewCommands.afterApply(answerAddedCommand);
    }

    public class AnswerAddedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SharedTranslationDetailView> {

        AnswerAddedCommand() {
            super("onAnswerAdded", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(SharedTranslationDetailView view) {
            view.onAnswerAdded();
        }
    }

    @Override
    public void showAnswerAddError() {
        // The tag "onAnswerError" and the class name differ from showAnswerAddError, which is the
        // method apply() calls.
        AnswerErrorCommand answerErrorCommand = new AnswerErrorCommand();
        this.mViewCommands.beforeApply(answerErrorCommand);
        if (hasNotView()) {
            return;
        }
        for (SharedTranslationDetailView view : this.mViews) {
            view.showAnswerAddError();
        }
        this.mViewCommands.afterApply(answerErrorCommand);
    }

    public class AnswerErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SharedTranslationDetailView> {

        AnswerErrorCommand() {
            super("onAnswerError", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(SharedTranslationDetailView view) {
            view.showAnswerAddError();
        }
    }

    @Override
    public void showAnswerAdded() {
        // NewAnswersLoadedCommand, tagged "onNewAnswersLoaded", replays showAnswerAdded and no
        // loading method.
        NewAnswersLoadedCommand newAnswersLoadedCommand = new NewAnswersLoadedCommand();
        this.mViewCommands.beforeApply(newAnswersLoadedCommand);
        if (hasNotView()) {
            return;
        }
        for (SharedTranslationDetailView view : this.mViews) {
            view.showAnswerAdded();
        }
        this.mViewCommands.afterApply(newAnswersLoadedCommand);
    }

    public class NewAnswersLoadedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SharedTranslationDetailView> {

        NewAnswersLoadedCommand() {
            super("onNewAnswersLoaded", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(SharedTranslationDetailView view) {
            view.showAnswerAdded();
        }
    }

    @Override
    public void onTranslationDeleted() {
        // The deletion is kept with AddToEndStrategy, so a view attaching after the deletion is
        // also told onTranslationDeleted when the commands are replayed.
        SharedTranslationDeletedCommand sharedTranslationDeletedCommand = new SharedTranslationDeletedCommand();
        this.mViewCommands.beforeApply(sharedTranslationDeletedCommand);
        if (hasNotView()) {
            return;
        }
        for (SharedTranslationDetailView view : this.mViews) {
            view.onTranslationDeleted();
        }
        this.mViewCommands.afterApply(sharedTranslationDeletedCommand);
    }

    public class SharedTranslationDeletedCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SharedTranslationDetailView> {

        SharedTranslationDeletedCommand() {
            super("onSharedTranslationDeleted", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
        }

        @Override
        public void apply(SharedTranslationDetailView view) {
            view.onTranslationDeleted();
        }
    }

    @Override
    public void onAnswerChanged(Long answerId) {
        // answerId is a boxed Long passed through unchanged, so a null reaches onAnswerChanged as
        // null, and nothing here unboxes it.
        SetCorrectAnswerCommand setCorrectAnswerCommand = new SetCorrectAnswerCommand(answerId);
        this.mViewCommands.beforeApply(setCorrectAnswerCommand);
        if (hasNotView()) {
            return;
        }
        for (SharedTranslationDetailView view : this.mViews) {
            view.onAnswerChanged(answerId);
        }
        this.mViewCommands.afterApply(setCorrectAnswerCommand);
    }

    public class SetCorrectAnswerCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SharedTranslationDetailView> {
        public final Long answerId;

        SetCorrectAnswerCommand(Long answerId) {
            // Each call adds a command, so after onAnswerChanged(5L) and then onAnswerChanged(7L),
            // a later view receives 5 and then 7, with the latest last.
            super("setCorrectAnswer", com.arellomobile.mvp.viewstate.strategy.AddToEndStrategy.class);
            this.answerId = answerId;
        }

        @Override
        public void apply(SharedTranslationDetailView view) {
            view.onAnswerChanged(this.answerId);
        }
    }

    @Override
    public void onError(Throwable error) {
        // SkipStrategy queues no ErrorCommand, so the Throwable reaches only the views attached at
        // the time of the call and is not shown again to a view that attaches afterwards.
        ErrorCommand errorCommand = new ErrorCommand(error);
        this.mViewCommands.beforeApply(errorCommand);
        if (hasNotView()) {
            return;
        }
        for (SharedTranslationDetailView view : this.mViews) {
            view.onError(error);
        }
        this.mViewCommands.afterApply(errorCommand);
    }

    public class ErrorCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SharedTranslationDetailView> {
        public final Throwable error;

        ErrorCommand(Throwable error) {
            super("onError", com.arellomobile.mvp.viewstate.strategy.SkipStrategy.class);
            this.error = error;
        }

        @Override
        public void apply(SharedTranslationDetailView view) {
            view.onError(this.error);
        }
    }

    @Override
    public void onLaunch() {
        // Under AddToEndSingleStrategy, onLaunch then onFinish leaves BlockUiCommand followed by
        // UnblockUiCommand, and a second onFinish removes the old UnblockUiCommand and appends the
        // new one, so the order stays block then unblock and a new view ends unblocked.
        BlockUiCommand blockUiCommand = new BlockUiCommand();
        this.mViewCommands.beforeApply(blockUiCommand);
        if (hasNotView()) {
            return;
        }
        for (SharedTranslationDetailView view : this.mViews) {
            view.onLaunch();
        }
        this.mViewCommands.afterApply(blockUiCommand);
    }

    public class BlockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SharedTranslationDetailView> {

        BlockUiCommand() {
            super("blockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SharedTranslationDetailView view) {
            view.onLaunch();
        }
    }

    @Override
    public void onFinish() {
        // UnblockUiCommand does not remove BlockUiCommand because they are different classes, so
        // the queue can hold one of each, and their order decides which state a new view ends in.
        UnblockUiCommand unblockUiCommand = new UnblockUiCommand();
        this.mViewCommands.beforeApply(unblockUiCommand);
        if (hasNotView()) {
            return;
        }
        for (SharedTranslationDetailView view : this.mViews) {
            view.onFinish();
        }
        this.mViewCommands.afterApply(unblockUiCommand);
    }

    public class UnblockUiCommand extends com.arellomobile.mvp.viewstate.ViewCommand<SharedTranslationDetailView> {

        UnblockUiCommand() {
            super("unblockUi", com.arellomobile.mvp.viewstate.strategy.AddToEndSingleStrategy.class);
        }

        @Override
        public void apply(SharedTranslationDetailView view) {
            view.onFinish();
        }
    }
}
