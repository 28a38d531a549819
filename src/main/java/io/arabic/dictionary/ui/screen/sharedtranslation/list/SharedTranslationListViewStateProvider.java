package io.arabic.dictionary.ui.screen.sharedtranslation.list;

import c.b.a.i_2;
import c.b.a.m;

public class SharedTranslationListViewStateProvider extends m {
	@Override
	public c.b.a.o.a<? extends i_2> a() {
		return new SharedTranslationListViewState();
	}
}
