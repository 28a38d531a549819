package io.arabic.dictionary.ui.screen.sharedtranslation.detail;

import io.arabic.dictionary.data.model.SharedTranslationAnswer;
import io.arabic.dictionary.data.model.SharedTranslationRequest;
import io.arabic.dictionary.data.model.Vote;

import java.util.List;
import java.util.Map;

/**
 * Each view method wraps its arguments in a command and hands it to this.a.b. It then forwards the
 * call to every view in this.b unless e() returns true, and finally hands the same command to
 * this.a.a.
 */
public class SharedTranslationDetailViewState extends c.b.a.o.a<SharedTranslationDetailView> implements SharedTranslationDetailView {
    @Override
    public void showTranslationDetails(SharedTranslationRequest sharedTranslationRequest, List<SharedTranslationAnswer> answers, SharedTranslationAnswer answer, boolean blocked) {
        ShowSharedTranslationDetailsCommand showSharedTranslationDetailsCommand = new ShowSharedTranslationDetailsCommand(sharedTranslationRequest, answers, answer, blocked);
        // This runs before the e() check, so this.a.b receives the command even when no view is
        // called.
        this.a.b(showSharedTranslationDetailsCommand);
        if (e()) {
            return;
        }
        for (SharedTranslationDetailView view : this.b) {
            view.showTranslationDetails(sharedTranslationRequest, answers, answer, blocked);
        }
        // This is reached only after every view in this.b has received the call, and is skipped on
        // the early return.
        this.a.a(showSharedTranslationDetailsCommand);
    }

    public class ShowSharedTranslationDetailsCommand extends c.b.a.o.b_2<SharedTranslationDetailView> {
        public final SharedTranslationRequest sharedTranslation;
        public final List<SharedTranslationAnswer> answers;
        /**
         * This field holds the answer argument despite its name. a() passes it back as the third
         * argument.
         */
        public final SharedTranslationAnswer languages;
        public final boolean blocked;

        ShowSharedTranslationDetailsCommand(SharedTranslationRequest sharedTranslation, List<SharedTranslationAnswer> answers, SharedTranslationAnswer languages, boolean blocked) {
            super("showSharedTranslationDetails", c.b.a.o.d.b_2.class);
            this.sharedTranslation = sharedTranslation;
            // The list is stored by reference, so later changes to it show up when this command's
            // a() runs.
            this.answers = answers;
            this.languages = languages;
            this.blocked = blocked;
        }

        @Override
        public void a(SharedTranslationDetailView view) {
            view.showTranslationDetails(this.sharedTranslation, this.answers, this.languages, this.blocked);
        }
    }

    @Override
    public void showThumbs(Map<Long, ? extends Vote> thumbs) {
        ShowUserThumbsCommand showUserThumbsCommand = new ShowUserThumbsCommand(thumbs);
        this.a.b(showUserThumbsCommand);
        if (e()) {
            return;
        }
        for (SharedTranslationDetailView view : this.b) {
            view.showThumbs(thumbs);
        }
        this.a.a(showUserThumbsCommand);
    }

    public class ShowUserThumbsCommand extends c.b.a.o.b_2<SharedTranslationDetailView> {
        /**
         * The map is stored by reference, so later changes to it show up when this command's a()
         * runs.
         */
        public final Map<Long, ? extends Vote> thumbs;

        ShowUserThumbsCommand(Map<Long, ? extends Vote> thumbs) {
            // The tag "showUserThumbs" differs from the method name showThumbs.
            super("showUserThumbs", c.b.a.o.d.b_2.class);
            this.thumbs = thumbs;
        }

        @Override
        public void a(SharedTranslationDetailView view) {
            view.showThumbs(this.thumbs);
        }
    }

    @Override
    public void setInputLocked(boolean locked) {
        BlockAnswerBlockCommand blockAnswerBlockCommand = new BlockAnswerBlockCommand(locked);
        this.a.b(blockAnswerBlockCommand);
        if (e()) {
            return;
        }
        for (SharedTranslationDetailView view : this.b) {
            view.setInputLocked(locked);
        }
        this.a.a(blockAnswerBlockCommand);
    }

    public class BlockAnswerBlockCommand extends c.b.a.o.b_2<SharedTranslationDetailView> {
        public final boolean blocked;

        BlockAnswerBlockCommand(boolean blocked) {
            // The tag "blockAnswerBlock" differs from the method name setInputLocked. The locked
            // flag is kept in the field blocked.
            super("blockAnswerBlock", c.b.a.o.d.b_2.class);
            this.blocked = blocked;
        }

        @Override
        public void a(SharedTranslationDetailView view) {
            view.setInputLocked(this.blocked);
        }
    }

    @Override
    public void onAnswerAdded() {
        AnswerAddedCommand answerAddedCommand = new AnswerAddedCommand();
        this.a.b(answerAddedCommand);
        if (e()) {
            return;
        }
        for (SharedTranslationDetailView view : this.b) {
            view.onAnswerAdded();
        }
        this.a.a(answerAddedCommand);
    }

    public class AnswerAddedCommand extends c.b.a.o.b_2<SharedTranslationDetailView> {

        AnswerAddedCommand() {
            super("onAnswerAdded", c.b.a.o.d.b_2.class);
        }

        @Override
        public void a(SharedTranslationDetailView view) {
            view.onAnswerAdded();
        }
    }

    @Override
    public void showAnswerAddError() {
        AnswerErrorCommand answerErrorCommand = new AnswerErrorCommand();
        this.a.b(answerErrorCommand);
        if (e()) {
            return;
        }
        for (SharedTranslationDetailView view : this.b) {
            view.showAnswerAddError();
        }
        this.a.a(answerErrorCommand);
    }

    public class AnswerErrorCommand extends c.b.a.o.b_2<SharedTranslationDetailView> {

        AnswerErrorCommand() {
            // The tag "onAnswerError" differs from the method name showAnswerAddError.
            super("onAnswerError", c.b.a.o.d.b_2.class);
        }

        @Override
        public void a(SharedTranslationDetailView view) {
            view.showAnswerAddError();
        }
    }

    @Override
    public void onNewAnswersLoaded() {
        NewAnswersLoadedCommand newAnswersLoadedCommand = new NewAnswersLoadedCommand();
        this.a.b(newAnswersLoadedCommand);
        if (e()) {
            return;
        }
        for (SharedTranslationDetailView view : this.b) {
            view.onNewAnswersLoaded();
        }
        this.a.a(newAnswersLoadedCommand);
    }

    public class NewAnswersLoadedCommand extends c.b.a.o.b_2<SharedTranslationDetailView> {

        NewAnswersLoadedCommand() {
            super("onNewAnswersLoaded", c.b.a.o.d.b_2.class);
        }

        @Override
        public void a(SharedTranslationDetailView view) {
            view.onNewAnswersLoaded();
        }
    }

    @Override
    public void onTranslationDeleted() {
        SharedTranslationDeletedCommand sharedTranslationDeletedCommand = new SharedTranslationDeletedCommand();
        this.a.b(sharedTranslationDeletedCommand);
        if (e()) {
            return;
        }
        for (SharedTranslationDetailView view : this.b) {
            view.onTranslationDeleted();
        }
        this.a.a(sharedTranslationDeletedCommand);
    }

    public class SharedTranslationDeletedCommand extends c.b.a.o.b_2<SharedTranslationDetailView> {

        SharedTranslationDeletedCommand() {
            // The tag "onSharedTranslationDeleted" differs from the method name
            // onTranslationDeleted.
            super("onSharedTranslationDeleted", c.b.a.o.d.b_2.class);
        }

        @Override
        public void a(SharedTranslationDetailView view) {
            view.onTranslationDeleted();
        }
    }

    @Override
    public void onAnswerChanged(Long answerId) {
        // A null answerId is passed through unchanged, both to the views and to the command.
        SetCorrectAnswerCommand setCorrectAnswerCommand = new SetCorrectAnswerCommand(answerId);
        this.a.b(setCorrectAnswerCommand);
        if (e()) {
            return;
        }
        for (SharedTranslationDetailView view : this.b) {
            view.onAnswerChanged(answerId);
        }
        this.a.a(setCorrectAnswerCommand);
    }

    public class SetCorrectAnswerCommand extends c.b.a.o.b_2<SharedTranslationDetailView> {
        public final Long answerId;

        SetCorrectAnswerCommand(Long answerId) {
            // The tag "setCorrectAnswer" differs from the method name onAnswerChanged.
            super("setCorrectAnswer", c.b.a.o.d.b_2.class);
            this.answerId = answerId;
        }

        @Override
        public void a(SharedTranslationDetailView view) {
            view.onAnswerChanged(this.answerId);
        }
    }

    @Override
    public void showError(Throwable error) {
        ErrorCommand errorCommand = new ErrorCommand(error);
        this.a.b(errorCommand);
        if (e()) {
            return;
        }
        for (SharedTranslationDetailView view : this.b) {
            view.showError(error);
        }
        this.a.a(errorCommand);
    }

    public class ErrorCommand extends c.b.a.o.b_2<SharedTranslationDetailView> {
        public final Throwable error;

        ErrorCommand(Throwable error) {
            // Errors use c.b.a.o.d.d_2, unlike every other command in this class.
            super("onError", c.b.a.o.d.d_2.class);
            this.error = error;
        }

        @Override
        public void a(SharedTranslationDetailView view) {
            view.showError(this.error);
        }
    }

    @Override
    public void blockUi() {
        BlockUiCommand blockUiCommand = new BlockUiCommand();
        this.a.b(blockUiCommand);
        if (e()) {
            return;
        }
        for (SharedTranslationDetailView view : this.b) {
            view.blockUi();
        }
        this.a.a(blockUiCommand);
    }

    public class BlockUiCommand extends c.b.a.o.b_2<SharedTranslationDetailView> {

        BlockUiCommand() {
            // blockUi and unblockUi share c.b.a.o.d.a, while the remaining commands here use
            // c.b.a.o.d.b_2.
            super("blockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(SharedTranslationDetailView view) {
            view.blockUi();
        }
    }

    @Override
    public void unblockUi() {
        UnblockUiCommand unblockUiCommand = new UnblockUiCommand();
        this.a.b(unblockUiCommand);
        if (e()) {
            return;
        }
        for (SharedTranslationDetailView view : this.b) {
            view.unblockUi();
        }
        this.a.a(unblockUiCommand);
    }

    public class UnblockUiCommand extends c.b.a.o.b_2<SharedTranslationDetailView> {

        UnblockUiCommand() {
            super("unblockUi", c.b.a.o.d.a.class);
        }

        @Override
        public void a(SharedTranslationDetailView view) {
            view.unblockUi();
        }
    }
}
