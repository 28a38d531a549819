/*
 * Shows one shared translation request as a list: the request row first, then an optional
 * closeable tip, then the user's own answer if there is one, then the other answers. setContent
 * rebuilds the whole list, setUserVotes and setRequestId patch the stored items and redraw every
 * row, and removeTip takes out just the tip row. Each answer row shows vote counts and whether it
 * is the accepted answer, and can also show a check button that reports through the
 * onCheckedChange callback. Thumb taps change the answer's counts in place and are reported to the
 * Listener.
 */
package io.arabic.dictionary.ui.adapter

import android.annotation.SuppressLint
import android.graphics.PorterDuff
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import io.arabic.dictionary.R
import io.arabic.dictionary.data.model.SharedTranslationAnswer
import io.arabic.dictionary.data.model.SharedTranslationRequest
import io.arabic.dictionary.data.model.Vote
import java.util.Locale

class SharedTranslationAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Callbacks for thumb taps on answer rows; onVotingDisabled is called instead of the vote
     * callbacks when a thumb is tapped while voting is off.
     */
    interface Listener {
        fun onVoteAdded(answerId: Long, vote: Vote)
        fun onVoteRemoved(answerId: Long, vote: Vote)
        fun onVotingDisabled()
    }

    /**
     * The ordinals are used as the RecyclerView view type ints, both in getItemViewType and in
     * onCreateViewHolder.
     */
    enum class ViewType {
        COMPLETE_TIP, REQUEST, ANSWER, OWN
    }

    private val items = mutableListOf<SharedTranslationItem>()
    /**
     * Answer id to the user's vote, copied onto each answer item's userThumb by setUserVotes.
     */
    private var userVotes: Map<Long, Vote> = emptyMap()
    private var requestId: Long? = null
        // correct answer id if it is present for the request
    private var selectionEnabled = false
    /**
     * Read only when a row is bound and captured by that row's click handlers, so changing it
     * takes effect on rows as they are rebound.
     */
    private var votingEnabled = false
    private var onCheckedChange: ((Long?) -> Unit)? = null
    private var listener: Listener? = null

    fun setListener(listener: Listener?) {
        this.listener = listener
    }

    /**
     * No redraw is requested here, so rows already on screen keep or lack their check button until
     * they are bound again.
     */
    fun setSelectionEnabled(value: Boolean) {
        this.selectionEnabled = value
    }

    fun isSelectionEnabled(): Boolean {
        return selectionEnabled
    }

    fun setVotingEnabled(value: Boolean) {
        this.votingEnabled = value
    }

    fun setOnCheckedChange(listener: ((Long?) -> Unit)?) {
        this.onCheckedChange = listener
    }

    /**
     * Every answer item gets the vote stored under its id, and an answer missing from the map gets
     * null, which clears its thumb state.
     */
    fun setUserVotes(votes: Map<Long, Vote>) {
        this.userVotes = votes
        items.asSequence()
            .filterIsInstance<SharedTranslationAnswerItem>()
            .forEach { it.userThumb = userVotes[it.answer.id] }
        notifyDataSetChanged()
    }

    /**
     * singleOrNull yields null when there is not exactly one request item, for example before
     * setContent, and then only the field changes.
     */
    fun setRequestId(correctRequestId: Long?) {
        val request = items.filterIsInstance<SharedTranslationRequestItem>().singleOrNull()?.request
        request?.correctAnswerId = correctRequestId
        this.requestId = correctRequestId
        notifyDataSetChanged()
    }

    fun setContent(
        request: SharedTranslationRequest,
        answers: List<SharedTranslationAnswer>,
        ownAnswer: SharedTranslationAnswer?,
        tip: String?
    ) {
        // Fixed order: the request at index 0, the tip at index 1 if present, then the own answer,
        // then the others.
        items.clear()
        items.add(SharedTranslationRequestItem(request))
        tip?.let { items.add(SharedTranslationTipItem(tip)) }
        ownAnswer?.let { items.add(SharedTranslationAnswerItem(ownAnswer, true)) }
        items.addAll(answers.map { SharedTranslationAnswerItem(it, false) })
        // Resets the accepted answer id from the new request, replacing any earlier setRequestId
        // value.
        this.requestId = request.correctAnswerId
        notifyDataSetChanged()
    }

    fun removeTip() {
        items.indexOfFirst { it is SharedTranslationTipItem }
            .takeIf { it > 0 }
            ?.run {
                items.removeAt(this)
                notifyItemRemoved(this)
            }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        return when (val item = items[position]) {
            is SharedTranslationTipItem -> ViewType.COMPLETE_TIP.ordinal
            is SharedTranslationRequestItem -> ViewType.REQUEST.ordinal
            is SharedTranslationAnswerItem -> if (item.isOwn) ViewType.OWN.ordinal else ViewType.ANSWER.ordinal
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        if (holder is RequestViewHolder) {
            val item = items[position] as SharedTranslationRequestItem
            holder.bindRequest(item)
        } else if (holder is AnswerViewHolder) {
            val item = items[position] as SharedTranslationAnswerItem
            val answerId = item.answer.id
            // The last row hides its timeline divider, and an answer counts as accepted when its
            // id equals the stored correct answer id.
            holder.bind(item, position == items.lastIndex, answerId == requestId, votingEnabled, listener)
            if (selectionEnabled) {
                holder.bindCheck(answerId == requestId, answerId, onCheckedChange)
            }
        } else if (holder is TipViewHolder) {
            val item = items[position] as SharedTranslationTipItem
            holder.bindTip(item.tip)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        return if (viewType == ViewType.COMPLETE_TIP.ordinal) {
            val view = inflater.inflate(R.layout.item_closeable_tip, parent, false)
            TipViewHolder(view)
        } else if (viewType == ViewType.REQUEST.ordinal) {
            val view = inflater.inflate(R.layout.item_shared_translation_list, parent, false)
            RequestViewHolder(view)
        } else if (viewType == ViewType.ANSWER.ordinal || viewType == ViewType.OWN.ordinal) {
            val view = inflater.inflate(R.layout.item_shared_translation_answer, parent, false)
            AnswerViewHolder(view)
        } else {
            // Any int that does not match one of the four ordinals throws here.
            throw NullPointerException()
        }
    }

    class TipViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindTip(tip: String) {
            itemView.findViewById<TextView>(R.id.tipView).text = tip
        }
    }

    class RequestViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        @SuppressLint("SetTextI18n")
        fun bindRequest(item: SharedTranslationRequestItem) {
            val tr = item.request
            // A request with a correct answer id gets the check icon; otherwise it gets the info
            // icon.
            val hasAnswer = tr.correctAnswerId != null
            val statusRes = if (hasAnswer) R.drawable.outline_check_circle_24px else R.drawable.outline_info_24px
            itemView.findViewById<ImageView>(R.id.statusIconView).setImageResource(statusRes)
            itemView.findViewById<TextView>(R.id.textView).maxLines = Int.MAX_VALUE
            itemView.findViewById<TextView>(R.id.textView).setTextIsSelectable(true)
            itemView.findViewById<TextView>(R.id.textView).text = tr.text
            itemView.findViewById<TextView>(R.id.fromToView).text =
                itemView.context.getString(R.string.langs_from_to_format, tr.from!!.name, tr.to!!.name)
                    .lowercase(Locale.getDefault())
            // The count badge is hidden when there are no answers, but its text is still set.
            itemView.findViewById<TextView>(R.id.countView).isVisible = tr.answersCount > 0
            itemView.findViewById<TextView>(R.id.countView).text = tr.answersCount.toString()
            itemView.findViewById<TextView>(R.id.usernameView).text = "@${tr.username}"
        }
    }

    class AnswerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        fun bindCheck(isSelected: Boolean, answerId: Long, onChecked: ((Long?) -> Unit)?) {
            val color = if (isSelected) R.color.check_button else R.color.hintColor
            // Selected tints the button with the check colour, otherwise with the hint colour.
            itemView.findViewById<ImageView>(R.id.checkButton).setColorFilter(itemView.resources.getColor(color), PorterDuff.Mode.SRC_IN)
            itemView.findViewById<ImageView>(R.id.checkButton).isVisible = true
            // Tapping the button for the selected answer sends null, which deselects it; tapping
            // any other answer sends that answer's id.
            itemView.findViewById<ImageView>(R.id.checkButton).setOnClickListener { onChecked?.invoke(if (isSelected) null else answerId) }
        }

        private fun bindVotes(answerItem: SharedTranslationAnswerItem, listener: Listener?, votingEnabled: Boolean) {
            // A local copy shared by both click lambdas below, so a tap on one thumb sees the
            // state left by a tap on the other; it is also written back to answerItem so a later
            // bind restores it.
            var userThumb = answerItem.userThumb
            val item = answerItem.answer

            itemView.findViewById<TextView>(R.id.thumbsUpView).isSelected = userThumb == Vote.THUMB_UP
            itemView.findViewById<TextView>(R.id.thumbsDownView).isSelected = userThumb == Vote.THUMB_DOWN

            itemView.findViewById<TextView>(R.id.thumbsUpView).setOnClickListener {
                if (!votingEnabled) {
                    listener?.onVotingDisabled()
                    return@setOnClickListener
                }

                // Switching from a down vote to an up vote first takes back the down count.
                // Example: up 3, down 2 with THUMB_DOWN, then tap up gives down 1, up 4, userThumb
                // THUMB_UP, and only onVoteAdded(id, THUMB_UP) is reported.
                if (userThumb == Vote.THUMB_DOWN) item.thumbDown--

                if (itemView.findViewById<TextView>(R.id.thumbsUpView).isSelected) {
                    item.thumbUp--
                    userThumb = null
                    listener?.onVoteRemoved(item.id, Vote.THUMB_UP)
                } else {
                    item.thumbUp++
                    userThumb = Vote.THUMB_UP
                    listener?.onVoteAdded(item.id, Vote.THUMB_UP)
                }
                // The selected state is flipped only after the counts change, because the branch
                // above reads it.
                itemView.findViewById<TextView>(R.id.thumbsUpView).isSelected = !itemView.findViewById<TextView>(R.id.thumbsUpView).isSelected
                itemView.findViewById<TextView>(R.id.thumbsDownView).isSelected = false
                answerItem.userThumb = userThumb
                updateCounts(item)
            }
            itemView.findViewById<TextView>(R.id.thumbsDownView).setOnClickListener {
                if (!votingEnabled) {
                    listener?.onVotingDisabled()
                    return@setOnClickListener
                }

                // This mirrors the thumbs-up handler: an existing up vote is taken back before the
                // down vote is toggled.
                if (userThumb == Vote.THUMB_UP) item.thumbUp--
                if (itemView.findViewById<TextView>(R.id.thumbsDownView).isSelected) {
                    item.thumbDown--
                    listener?.onVoteRemoved(item.id, Vote.THUMB_DOWN)
                    userThumb = null
                } else {
                    item.thumbDown++
                    listener?.onVoteAdded(item.id, Vote.THUMB_DOWN)
                    userThumb = Vote.THUMB_DOWN
                }
                itemView.findViewById<TextView>(R.id.thumbsDownView).isSelected = !itemView.findViewById<TextView>(R.id.thumbsDownView).isSelected
                itemView.findViewById<TextView>(R.id.thumbsUpView).isSelected = false
                answerItem.userThumb = userThumb

                updateCounts(item)
            }
        }

        private fun updateCounts(item: SharedTranslationAnswer) {
            // Zero or negative counts show an empty label instead of a number.
            itemView.findViewById<TextView>(R.id.thumbsUpView).text = if (item.thumbUp > 0) "${item.thumbUp}" else ""
            itemView.findViewById<TextView>(R.id.thumbsDownView).text = if (item.thumbDown > 0) "${item.thumbDown}" else ""
        }

        /**
         * @param isLast is last item?
         * @param isAccepted is current item accepted as correct translation?
         */
        fun bind(answerItem: SharedTranslationAnswerItem, isLast: Boolean, isAccepted: Boolean, votingEnabled: Boolean, listener: Listener?) {
            val item = answerItem.answer
            itemView.findViewById<View>(R.id.timelineDivider).isVisible = !isLast
            itemView.findViewById<TextView>(R.id.answerTextView).text = item.text
            itemView.findViewById<TextView>(R.id.answerTextView).maxLines = Int.MAX_VALUE
            updateCounts(item)

            // The own answer and other answers use different format strings, and both are given
            // the username.
            val actionStringRes = if (answerItem.isOwn) R.string.shared_translation_own_answer_suggest_format
            else R.string.shared_translation_answer_suggest_format

            val statusRes = if (isAccepted) R.drawable.checkbox_marked_circle else R.drawable.pencil_circle_outline

            itemView.findViewById<ImageView>(R.id.answerOwnerView).isVisible = answerItem.isOwn
            itemView.findViewById<ImageView>(R.id.actionIconView).setImageResource(statusRes)
            // The username is dereferenced with !!, so an answer without one throws while binding.
            setActionText(itemView.context.getString(actionStringRes, item.username), item.username!!)

            // The click handlers bound here capture this votingEnabled value and listener until
            // the row is bound again.
            bindVotes(
                answerItem,
            listener,
            votingEnabled
            )
        }

        private fun setActionText(action: String, username: String) {
            val span = SpannableString(action)
            // Colours the first username.length + 1 characters of the formatted text. For the
            // username "sam", this covers indices 0 to 3. The span only matches the username when
            // the format string starts with it.
            span.setSpan(
                ForegroundColorSpan(itemView.resources.getColor(R.color.secondary_text)),
                0,
                username.length + 1,
                Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
            itemView.findViewById<TextView>(R.id.actionView).text = span
        }
    }
}
