/*
 * Pages through a list of features in a ViewPager. Each page shows the feature's name with its
 * icon and its description, and runs the feature's callback when tapped. Each page's root view is
 * both added to the container and returned as its key, so destroyItem removes that same view and
 * isViewFromObject compares by identity.
 */
package io.arabic.dictionary.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewpager.widget.PagerAdapter
import io.arabic.dictionary.IdResources.descriptionView
import io.arabic.dictionary.IdResources.titleView
import io.arabic.dictionary.R
import io.arabic.dictionary.utils.extensions.setCompoundDrawable

class FeaturePagerAdapter : PagerAdapter() {

	var pages: List<Feature> = ArrayList()
		set(value) {
			field = value
			// Replacing the list tells the pager to rebuild its pages.
			notifyDataSetChanged()
		}

	override fun instantiateItem(container: ViewGroup, position: Int): Any {
		val layout = LayoutInflater.from(container.context)
				.inflate(R.layout.item_feature_pager, container, false) as ViewGroup

		container.addView(layout)

		val feature = pages[position]

		layout.findViewById<TextView>(titleView).text = feature.name
		layout.findViewById<TextView>(titleView).setCompoundDrawable(feature.icon)

		layout.findViewById<TextView>(descriptionView).text = feature.description

		layout.setOnClickListener { feature.callback() }
		return layout
	}

	override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
		container.removeView(obj as View)
	}

	override fun isViewFromObject(view: View, obj: Any): Boolean {
		return view == obj
	}

	override fun getCount(): Int {
		return pages.size
	}
}
