/*
 * Shows favorite articles as flashcards in a RecyclerView, with the Arabic word on one layout and
 * its translation on another. setArticles wraps each article in an Item whose isFlipped flag
 * records which side is up. Binding restores that side without animation, and a tap runs two
 * animators that rotate one side out and the other in. playFadeInAt fades in the word container of
 * a card that is already bound.
 */
package io.arabic.dictionary.ui.adapter

import android.animation.AnimatorInflater
import android.annotation.SuppressLint
import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AccelerateInterpolator
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.core.animation.addListener
import androidx.core.content.res.ResourcesCompat
import androidx.recyclerview.widget.RecyclerView

import io.arabic.dictionary.R
import io.arabic.dictionary.data.model.ArabicFont
import io.arabic.dictionary.data.model.Article
import io.arabic.dictionary.data.model.FavoriteArticle
import io.arabic.dictionary.utils.extensions.dpToPx
import io.arabic.dictionary.utils.extensions.pxToDp
import io.arabic.dictionary.utils.extensions.toStringOrEmpty
import io.arabic.dictionary.utils.extensions.viewHolderContext

import kotlinx.android.synthetic.main.item_article_training.view.*

class ArticleCardAdapter(
    private val arabicFont: ArabicFont
) : RecyclerView.Adapter<ArticleCardAdapter.CardViewHolder>() {

    // Starts empty, so getItemCount is zero until setArticles supplies the list.
    private var items: List<Item> = mutableListOf()
    // Flip state lives here rather than in the holder, so a recycled view shows the correct side
    // when the item is bound again.
    data class Item(
        val pair: FavoriteArticle,
        var isFlipped: Boolean
    )

    private fun setItems(newItems: List<Item>) {
        items = newItems
        // The list is replaced without diffing, so every row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): CardViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_article_training, parent, false)
        return CardViewHolder(arabicFont, view)
    }
    override fun onBindViewHolder(holder: CardViewHolder, position: Int) {
        holder.bindItem(items[position])
    }
    // Does nothing when the position has no bound CardViewHolder, for example when it is scrolled
    // off screen.
    fun playFadeInAt(recyclerView: RecyclerView, position: Int) {
        (recyclerView.findViewHolderForAdapterPosition(position) as? CardViewHolder)
            ?.playFadeIn()
    }
    override fun getItemCount(): Int = items.size

    class CardViewHolder(
        arabicFont: ArabicFont,
        itemView: View
    ) : RecyclerView.ViewHolder(itemView) {

        /**
         * Cleared only by cardFlipAnim2's end listener.
         */
        private var flipping = false

        /**
         * Loaded on the first flip, then reused by every later flip of this holder.
         */
        private val cardFlipAnim1 by lazy {
            val animator = AnimatorInflater.loadAnimator(viewHolderContext, R.animator.training_card_flip_1)
            animator.interpolator = AccelerateInterpolator()
            animator
        }

        private val cardFlipAnim2 by lazy {
            val animator = AnimatorInflater.loadAnimator(viewHolderContext, R.animator.training_card_flip_2)
            animator
        }

        init {
            // Falls back to the default typeface when the font has no resource.
            val typeface = arabicFont.fontRes
                ?.let { ResourcesCompat.getFont(viewHolderContext, it.toInt()) }
                ?: Typeface.DEFAULT
            itemView.optsView.typeface = typeface
            itemView.textView.typeface = typeface
            // The textSize getter reports pixels while the setter takes scaled units, so the
            // current size goes through pxToDp before sizeExtra is added.
            itemView.optsView.textSize = itemView.context.pxToDp(itemView.optsView.textSize).toFloat() + arabicFont.sizeExtra
        }

        fun playFadeIn() {
            itemView.wordContainer.visibility = View.VISIBLE
            itemView.wordContainer.startAnimation(createFadeIn())
        }

        private fun createFadeIn(): Animation {
            return AnimationUtils.loadAnimation(itemView.context, R.anim.fade_in_300)
        }
        fun flipCard(item: Item) {
            // Ignore taps while a flip animation is still running
            if (flipping) return
            flipping = true

            // The front is the side showing now: articleLayout when unflipped, translationLayout
            // when flipped.
            val (frontLayout, backLayout) = if (!item.isFlipped) {
                itemView.articleLayout to itemView.translationLayout
            } else {
                itemView.translationLayout to itemView.articleLayout
            }

            item.isFlipped = !item.isFlipped
            cardFlipAnim1.setTarget(frontLayout)
            cardFlipAnim1.start()
            // The back side must be visible before its animator starts, or it would rotate in
            // unseen.
            backLayout.visibility = View.VISIBLE
            cardFlipAnim2.setTarget(backLayout)
            cardFlipAnim2.start()
            // The animator is reused, so clearing its listeners keeps it at one end listener
            // instead of one more per flip.
            cardFlipAnim2.removeAllListeners()
            cardFlipAnim2.addListener(onEnd = { flipping = false })
        }

        @SuppressLint("SetTextI18n")
        fun bindItem(item: Item): Article {
            val article = item.pair.article
            // Kept hidden until playFadeIn runs for this position.
            itemView.wordContainer.visibility = View.INVISIBLE
            itemView.textView.text = article.arInf
            itemView.translationView.text = article.highlightedTranslation
            itemView.optsView.text = article.optsSpannable

            // Rotation is reset because a recycled view may still carry the rotation left by an
            // earlier flip.
            itemView.translationLayout.visibility = if (item.isFlipped) View.VISIBLE else View.INVISIBLE
            itemView.articleLayout.alpha = if (item.isFlipped) 0f else 1f
            itemView.translationLayout.rotationY = 0f
            itemView.articleLayout.rotationY = 0f

            // A large camera distance limits perspective distortion while the layouts rotate.
            val distance = itemView.context.dpToPx(8000f).toFloat()
            itemView.articleLayout.cameraDistance = distance
            itemView.translationLayout.cameraDistance = distance
            // Both sides flip the same item, so a tap on either one toggles isFlipped.
            itemView.translationView.setOnClickListener { flipCard(item) }
            itemView.articleLayout.setOnClickListener { flipCard(item) }

            itemView.verbView.text = "${article.homonymNr.toStringOrEmpty()} ${article.vocalization.toStringOrEmpty()} ${article.form.toStringOrEmpty()}"
            return article
        }
    }

    fun setArticles(articles: List<FavoriteArticle>) {
        // Every article starts on its article side, and any earlier flip state is dropped.
        setItems(articles.map { Item(it, isFlipped = false) })
    }
}
