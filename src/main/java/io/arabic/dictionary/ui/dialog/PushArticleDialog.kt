/*
 * Shows one DailyArticle, with its Arabic text, translation and short description, in a custom
 * view. It has a close button and a full-translation button that opens ArticleDetailActivity for
 * that article. The article arrives as a parcelable argument, and every onCreateDialog logs a show
 * event for it.
 */
package io.arabic.dictionary.ui.dialog

import android.app.Dialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.core.os.bundleOf
import com.afollestad.materialdialogs.MaterialDialog
import io.arabic.dictionary.IdResources
import io.arabic.dictionary.R
import io.arabic.dictionary.analytics.AnalyticsLogger
import io.arabic.dictionary.firebase.DailyArticle
import io.arabic.dictionary.ui.screen.detail.ArticleDetailActivity
import io.arabic.dictionary.utils.extensions.parcelableExtra

class PushArticleDialog : androidx.fragment.app.DialogFragment() {
	
	companion object Factory {
		fun newInstance(dailyArticle: DailyArticle): PushArticleDialog {
			val dialog = PushArticleDialog()
			dialog.arguments = bundleOf("EXTRA_DAILY_ARTICLE" to dailyArticle)
			return dialog
		}
	}
	
	private val dailyArticle: DailyArticle? by parcelableExtra("EXTRA_DAILY_ARTICLE")
	
	private fun createView(): View {
		val inflater = LayoutInflater.from(context)
		// Inflated with no parent because the view is handed to the builder as a custom view.
		val view = inflater.inflate(R.layout.dialog_push_article, null, false)
		
		view.findViewById<TextView>(IdResources.arabicView).text = dailyArticle?.arabic
		view.findViewById<TextView>(IdResources.translationView).text = dailyArticle?.translation
		view.findViewById<TextView>(IdResources.shortDescriptionView).text = dailyArticle?.shortDescription
		
		return view
	}
	
	override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
		val view = createView()
		
		// When the argument is missing, no event is logged and the text views are given null.
		dailyArticle?.let {
			AnalyticsLogger.logShowDailyArticle(it.arabic, it.translation)
		}
		val dialog = MaterialDialog.Builder(context!!)
			.customView(view, false)
			.neutralText(R.string.full_translation)
			.negativeText(R.string.close)
			.backgroundColorRes(R.color.primaryBackground)
			.negativeColorRes(R.color.secondary_text)
			.onNeutral { dialog, which ->
				val intent = ArticleDetailActivity.createIntent(
					context!!,
					articleId = dailyArticle!!.articleId
				)
				startActivity(intent)
			}
			.build()
		
		return dialog
	}
}
