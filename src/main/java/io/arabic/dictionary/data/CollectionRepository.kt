/*
 * Stores favorite collections and the links that place dictionary articles, each with an optional
 * custom meaning, into them, working through the collection and favorite DAOs. The default
 * favorite collection is created lazily on the first getCollections call, guarded by a flag kept
 * in preferences. Most mutating methods call touchLastUpdate, which maintains one shared timestamp
 * preference. getArticles joins a collection's links with rows from the article database, applies
 * custom meanings and orders the result by link edit time.
 */
package io.arabic.dictionary.data

import android.content.SharedPreferences
import android.content.res.Resources
import android.text.SpannableString
import io.arabic.dictionary.App
import io.arabic.dictionary.R
import io.arabic.dictionary.data.db.ArticleDatabase
import io.arabic.dictionary.data.db.ArticleHighlighter
import io.arabic.dictionary.data.db.dao.CollectionDao
import io.arabic.dictionary.data.db.dao.FavoriteDao
import io.arabic.dictionary.data.model.Article
import io.arabic.dictionary.data.model.FavoriteArticle
import io.arabic.dictionary.data.model.FavoriteCollection
import io.arabic.dictionary.data.model.FavoriteItem
import io.arabic.dictionary.export.ExportedCollection
import app.prefs.delegate.BooleanPref
import app.prefs.delegate.LongPref
import app.prefs.delegate.PreferencesOwner

class CollectionRepository(
  private val favoriteDao: FavoriteDao,
  private val collectionDao: CollectionDao,
  private val articleDatabase: ArticleDatabase,
  override val preferences: SharedPreferences,
  private val spannableBuilder: ArticleHighlighter
) :
    PreferencesOwner {
  /**
   * Kept in preferences, so the default collection is inserted only while this flag is still
   * false.
   */
  private var favoriteCollectionCreated by BooleanPref(false)
  /**
   * Defaults to -1; nothing in this class moves it away from a non-positive value.
   */
  private var lastUpdate by LongPref(-1, "LAST_COLLECTIONS_UPDATE")

  /**
   * Refreshes the timestamp only when it is already positive, so a stored -1 or 0 stays unchanged
   * after any mutation.
   */
  private fun touchLastUpdate() {
    if (lastUpdate > 0) {
      lastUpdate = System.currentTimeMillis()
    }
  }

  /**
   * Creates the default collection if needed, then sets articleCount on each collection with one
   * count query per collection.
   */
  suspend fun getCollections(): List<FavoriteCollection> {
    if (!favoriteCollectionCreated) {
      createFavoriteCollection()
    }
    return collectionDao.getCollections().map { collection ->
      val articleCount = favoriteDao.getCountByCollection(collection.id)
      collection.apply {
        this.articleCount = articleCount
      }
    }
  }

  suspend fun getCollectionCount(): Int = collectionDao.count()

  /**
   * The flag is set only after insert returns, so a failed insert is retried on the next
   * getCollections call.
   */
  private fun createFavoriteCollection() {
    val collection = FavoriteCollection(
      id = 0,
      name = App.instance.getString(R.string.favorite),
      editedAt = System.currentTimeMillis()
    )
    collectionDao.insert(collection)
    favoriteCollectionCreated = true
  }

  suspend fun getCollectionsByIds(collectionIds: List<Long>): List<FavoriteCollection> =
    collectionDao.getByIds(collectionIds)

  /**
   * Throws NullPointerException when no collection has this id.
   */
  suspend fun getCollectionById(collectionId: Long): FavoriteCollection = collectionDao.getById(collectionId)!!

  /**
   * Any existing collection with the same name makes this throw before anything is written.
   */
  suspend fun addCollection(name: String): Long {
    val countWithName = collectionDao.countByName(name)
    if (countWithName > 0) {
      // reject duplicate names
      throw CollectionDuplicateException()
    }
    touchLastUpdate()
    val collection = FavoriteCollection(id = null, name = name, editedAt = System.currentTimeMillis())
    return collectionDao.insert(collection)
  }

  /**
   * Non-suspending counterpart of getCollections that reads getAll and never creates the default
   * collection.
   */
  fun listCollections() =
    collectionDao.getAll().map {
      val articleCount = favoriteDao.getCountByCollection(it.id)
      it.apply { this.articleCount = articleCount }
    }

  fun hasCustomMeanings(articleId: Long) = favoriteDao.countMeaningsByArticle(articleId) > 0

  /**
   * Maps each favorited article id to whether any of its links has a custom meaning; article 5
   * returned by both queries becomes 5 to true.
   */
  suspend fun getCollectionMembership(): Map<Long, Boolean> =
    favoriteDao.getArticleIdsWithoutMeaning().filterNotNull().map { it.toLong() to false }.toMap() +
        // entries of the second map override those of the first
        favoriteDao.getArticleIdsWithMeaning().map { it.toLong() to true }.toMap()

  fun getCollectionLinks(collectionId: Long) = favoriteDao.getByCollection(collectionId)

  suspend fun deleteCollection(collectionId: Long) {
    collectionDao.delete(collectionId)
    touchLastUpdate()
  }

  /**
   * The name check counts every collection, this one included, so renaming to the current name
   * also throws.
   */
  suspend fun renameCollection(collectionId: Long, collectionName: String) {
    val countWithName = collectionDao.countByName(collectionName)
    if (countWithName > 0) {
      throw CollectionDuplicateException()
    }
    collectionDao.update(collectionId, System.currentTimeMillis())
    collectionDao.rename(collectionId, collectionName)
    touchLastUpdate()
  }

  suspend fun removeArticles(collectionId: Long, favoriteIds: Set<Long>) {
    favoriteDao.deleteFromCollection(collectionId, favoriteIds)
    touchLastUpdate()
  }

  fun getFavorite(articleId: Long, customMeaning: String) = favoriteDao.getByArticleAndMeaning(articleId, customMeaning)

  /**
   * Example: exported collection 7 named Verbs, with a local Verbs at id 3, yields 7 to 3, so its
   * favorites move to collection 3.
   */
  suspend fun importCollections(collectionLinks: List<ExportedCollection>) {
    // get id map by using collection name as a unique key
    val collectionIds = collectionLinks
      .map { it.collection }
      .map {
        it.editedAt = System.currentTimeMillis()
        val importedId = it.id
        // The old id stays in the pair and is cleared on the object, so insert assigns a new local
        // id.
        it.id = null
        it to importedId
      }.map {
        val id = collectionDao.findIdByName(it.first.name) ?: collectionDao.insert(it.first)
        it.second to id
      }
      .toMap()
    val favorites = collectionLinks
      .flatMap { it.favorites }
      .map {
        it.id = null
        // Throws NullPointerException if a favorite refers to a collection id absent from the
        // export.
        it.collectionId = collectionIds[it.collectionId]!!
        it
      }
    favoriteDao.insertAll(favorites)
    touchLastUpdate()
  }

  /**
   * Only the destination collection gets a new editedAt.
   */
  suspend fun moveArticles(fromCollectionId: Long, toCollectionId: Long, favoriteIds: Set<Long>) {
    favoriteDao.moveBetween(favoriteIds, fromCollectionId, toCollectionId)
    collectionDao.update(toCollectionId, System.currentTimeMillis())
    touchLastUpdate()
  }

  /**
   * Copies the selected links into the target collection with new ids, keeping article, custom
   * meaning and editedAt; the source links remain.
   */
  suspend fun addArticles(collectionId: Long, favoriteIds: Set<Long>) {
    val favorites = favoriteDao.getByIds(favoriteIds)
      .map { item ->
        FavoriteItem(
          id = null,
          articleId = item.articleId,
          collectionId = collectionId,
          customMeaning = item.customMeaning,
          editedAt = item.editedAt
        )
      }
    favoriteDao.insertAll(favorites)
    collectionDao.update(collectionId, System.currentTimeMillis())
    touchLastUpdate()
  }

  suspend fun isInCollection(articleId: Long, customMeaning: String) =
    favoriteDao.countByArticleAndMeaning(articleId, customMeaning) > 0

  fun getCollectionIds(articleId: Long, customMeaning: String): HashSet<Long> =
    favoriteDao.getCollectionIdsByArticleAndMeaning(articleId, customMeaning).filterNotNull().toHashSet()

  /**
   * Updates edit times without touching the shared last-update timestamp.
   */
  fun touchCollections(collections: List<Long>) {
    collectionDao.touch(collections, System.currentTimeMillis())
  }

  fun setArchived(collectionId: Long, isArchived: Boolean) {
    collectionDao.setArchived(collectionId, isArchived)
    touchLastUpdate()
  }

  fun getCustomMeanings(articleId: Long): List<String> = favoriteDao.getMeaningsByArticle(articleId)

  fun updateLink(oldArticleId: Long, newArticleId: Long) {
    touchLastUpdate()
    favoriteDao.updateArticleId(oldArticleId, newArticleId)
  }

  /**
   * Replaces all links for this article and meaning with one per given collection and returns only
   * newly linked collections; links in {1, 2} with input {2, 3} delete both, insert 2 and 3, and
   * return [3].
   */
  fun syncCollections(nr: Long, collections: HashSet<Long>, customMeaning: String): List<Long> {
    val insertedLinks = collections
      .map { FavoriteItem(nr, it, customMeaning ?: "") }

    // get collection ids linked before synchronization
    val existingCollectionIds = favoriteDao.getAllByArticleAndMeaning(nr, customMeaning)
      .map { it.collectionId }

    favoriteDao.deleteByArticleAndMeaning(nr, customMeaning)

    return insertedLinks.map {
      favoriteDao.insert(it)
      it.collectionId
    }.filter {
      // return only those collection ids which were not linked before synchronization
      !existingCollectionIds.contains(it)
    }.also {
      touchLastUpdate()
    }
  }

  /**
   * Links whose article is missing from the article database are dropped; unsorted results keep
   * link order.
   */
  suspend fun getArticles(resources: Resources, collectionId: Long, sorted: Boolean = true): List<FavoriteArticle> {
    val favoriteItems = favoriteDao.getByCollection(collectionId)
    // Keyed by article id, so an article linked twice with different meanings sorts by the later
    // link's editedAt.
    val membershipMap = favoriteItems.associateBy({ it.articleId }, { it.editedAt })
    // load corresponding article representations using article ids
    val articles = articleDatabase.getArticlesByNr(favoriteItems.map { it.articleId })
      .associateBy { it.nr }
    // transform articles (add custom translations if any), keeping the order of favorite items
    val articlesList : List<FavoriteArticle> =
      favoriteItems.map { favoriteItem ->
        var article = articles[favoriteItem.articleId]?.let { Article(it) }
        article?.let {
          // A custom meaning replaces both translation fields, and the highlighter runs again over
          // the replacement.
          if (favoriteItem.customMeaning.isNotEmpty()) {
            it.translation = favoriteItem.customMeaning
            it.highlightedTranslation = SpannableString(favoriteItem.customMeaning)
            spannableBuilder.highlightTranslation(resources, it)
          }
        }
        article?.let {
          FavoriteArticle(it, favoriteItem)
        }
      }.filterNotNull()

    return if (sorted) {
      // newest additions first
      class MembershipComparator : Comparator<FavoriteArticle> {
        /**
         * A later editedAt sorts first, so a link edited at 200 precedes one edited at 100.
         */
        override fun compare(article1: FavoriteArticle, article2: FavoriteArticle) : Int {
          val dateAdded2 = membershipMap.getValue(article2.article.nr)
          val dateAdded1 = membershipMap.getValue(article1.article.nr)
          return when {
            dateAdded2 < dateAdded1 -> -1
            dateAdded2 == dateAdded1 -> 0
            else -> 1
          }
        }
      }
      articlesList.sortedWith(MembershipComparator())
    } else
      articlesList
  }
}
