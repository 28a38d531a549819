package io.arabic.dictionary.data.model

enum class VerbPattern(val formulae: String) {
	I("فعل"),
	II("فَعَّلَ"),
	III("فَاعَلَ"),
	IV("أَفَعَلَ"),
	V("تَفَعَّلَ"),
	VI("تَفَاعَلَ"),
	VII("اِنْفَعَلَ"),
	VIII("اِفْتَعَلَ"),
	IX("اِفْعَلَّ"),
	X("اِسْتَفْعَلَ"),
	XI("اِفْعَالَّ"),
	XII("اِفْعَوْلَ"),
	XIII("اِفْعَوَّلَ"),
	XIV("اِفَّعَّلَ"),
	XV("اِفَّاعَلَ");

	companion object {
		/**
		 * Compares the article's form with each constant name exactly, so "X" matches but "x" does
		 * not; no match gives null.
		 */
		fun fromForm(article: Article): VerbPattern? {
			return values().firstOrNull { it.name == article.form }
		}
	}
}
