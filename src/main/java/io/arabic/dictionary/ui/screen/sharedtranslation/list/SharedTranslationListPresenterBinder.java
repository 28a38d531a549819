package io.arabic.dictionary.ui.screen.sharedtranslation.list;

import c.b.a.g_2;
import c.b.a.j;

import java.util.ArrayList;
import java.util.List;

public class SharedTranslationListPresenterBinder extends j<SharedTranslationListActivity> {
	@Override
	public List<c.b.a.n.a<SharedTranslationListActivity>> a() {
		// Capacity 1 matches the single binding added below.
		List<c.b.a.n.a<SharedTranslationListActivity>> binders = new ArrayList<>(1);
		binders.add(new SharedTranslationListPresenterBinding());
		return binders;
	}

	public class SharedTranslationListPresenterBinding extends c.b.a.n.a<SharedTranslationListActivity> {
		public SharedTranslationListPresenterBinding() {
			// The tag "presenter" matches the activity field that a() assigns.
			super("presenter", null, SharedTranslationListPresenter.class);
		}

		@Override
		public void a(SharedTranslationListActivity target, g_2 presenter) {
			target.presenter = (SharedTranslationListPresenter) presenter;
		}

		@Override
		public g_2<?> b(SharedTranslationListActivity target) {
			return new SharedTranslationListPresenter();
		}
	}
}
