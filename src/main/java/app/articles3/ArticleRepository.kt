/*
 * Reads articles, preview pages and tags from a remote source through in-memory fifteen-minute
 * caches and converts the responses into app models. Each cache holds one kind of response, keyed
 * by the arguments of the call. Read and rating updates go to the remote source first and then
 * patch the cached article, so the cached copy reflects the change without a refetch. A preference
 * flag for the "new" badge is observed as a flow and written through the same class.
 */
package app.articles3

import welrorel.ArticleResponse as ArticleWithPreviews
import app.articles.Article
import app.articles.ArticleBlock
import app.articles.ArticlePreview
import app.articles2.PageState
import app.mvi.ModificationScope
import app.articles.ArticleTag as ArticleRef
import app.articles.BlockContent
import app.articles.Formatting
import app.sync.RefreshCaches
import com.lanrilio.data.articles.network.model.ArticlePreviewApiModel
import com.lanrilio.data.articles.network.model.ArticleTagApiModel
import app.cache.CacheKey
import data.prefs.read
import data.prefs.write
import kotlinx.coroutines.flow.Flow
import app.shape.ButtonLabel
import mapper.ArticleMapper
import app.prefs.AppPreferences
import data.articles.remote.ArticleRemoteSource

class ArticleRepository(
    val service: ArticleRemoteSource,
    val inMemoryCacheManager: RefreshCaches,
    private val appPreferences: AppPreferences
) {

    suspend fun getArticle(articleId: String): Article {
        // Cache H is keyed by the article id alone. On a miss it stores the whole remote response,
        // including the recommended articles, and the cast assumes that entry type.
        val cachedArticle = inMemoryCacheManager.fifteenMinuteCacheH.getOrCompute(
            arrayOf(articleId),
            {
                service.getArticle(articleId)
            }
        ) as ArticleWithPreviews
        val article = cachedArticle.article
        return Article(
            id = article.id,
            imageUrl = article.imageUrl,
            durationMs = article.durationMs,
            title = article.title,
            blocks = article.blocks.map { block ->
                ArticleBlock(
                    type = BlockContent.values().firstOrNull {
                        it.type == block.type
                    } ?: BlockContent.values()[0],
                    content = block.content,
                    formating = block.formatting?.map {
                        Formatting(it.style, it.endIndex, it.startIndex)
                    } ?: emptyList<Formatting>(),
                    reference = block.reference
                )
            },
            references = article.references,
            isRead = article.isRead,
            rating = article.rating,
            recommendedArticles = cachedArticle.recommendedArticles.map {
                ArticleMapper.toArticle(it)
            }
        )
    }

    suspend fun loadPreviews(
        offset: Int,
        tagId: String?,
        query: String?,
        isRead: Boolean?
    ): List<ArticlePreview> {
        // Cache F is keyed by all four arguments, nulls included, so each combination of offset,
        // tag, query and read filter is cached separately.
        return (inMemoryCacheManager.fifteenMinuteCacheF.getOrCompute(
            arrayOf(
                offset,
                tagId,
                query,
                isRead
            ),
            { service.getArticles(offset, tagId, query, isRead) }
        ) as Iterable<ArticlePreviewApiModel>).fold(
            initial = mutableListOf<ArticlePreview>()
        ) { acc, preview ->
            acc.add(ArticleMapper.toArticle(preview))
            acc
        }
    }

    /**
     * Page [pageIndex] (from 1) of the tag's previews, "all" meaning no tag filter. The backend pages
     * by creation date, so each page starts before the last preview of the page ahead of it.
     */
    suspend fun getArticles(
        tag: String,
        pageIndex: Int,
        bypassCache: Boolean,
        pageSize: Int
    ): ModificationScope.Result<PageState> {
        // This clears every cached preview page for all tags and queries, not only the requested
        // one.
        if (bypassCache) inMemoryCacheManager.fifteenMinuteCacheF.clear()
        var page = emptyList<ArticlePreview>()
        // Pages are fetched in order from the first, because each request needs the last preview
        // of the page before it. Earlier pages are usually served from cache. For example, with
        // pageSize 20 and pageIndex 3, if page 1 has 20 previews and page 2 has 12, the check at
        // index 3 stops before a third request.
        for (index in 1..pageIndex) {
            // A short earlier page means nothing follows it, so an empty state marked as fully
            // loaded is returned.
            if (index > 1 && page.size < pageSize) return ModificationScope.Success(PageState(allDataLoaded = true))
            page = loadPreviews(pageSize, page.lastOrNull()?.createdAt, tag.takeIf { it != "all" }, null)
        }
        // With pageIndex below 1 the loop is skipped, and an empty page marked fully loaded
        // results whenever pageSize is positive.
        return ModificationScope.Success(PageState(page, allDataLoaded = page.size < pageSize))
    }

    suspend fun loadTags(): List<ArticleRef> {
        // The empty key means cache G holds a single tag list shared by all callers.
        return (inMemoryCacheManager.fifteenMinuteCacheG.getOrCompute(
            arrayOf(),
            {
                service.getArticleTags()
            }
        ) as Iterable<ArticleTagApiModel>).fold(
            initial = mutableListOf<ArticleRef>()
        ) { acc, tag ->
            acc.apply {
                add(
                    ArticleRef(
                        id = tag.id,
                        name = ButtonLabel(tag.title)
                    )
                )
            }
        }
    }

    suspend fun markRead(articleId: String) {
        // If the remote call throws, the cached article is left untouched.
        service.markArticleAsRead(articleId)

        // Update the cached article, if present, so it shows as read.
        val fifteenMinutes = inMemoryCacheManager.fifteenMinuteCacheH

        (fifteenMinutes.get(arrayOf(articleId)) as ArticleWithPreviews?)?.let {
            fifteenMinutes.put(
                CacheKey(arrayOf(articleId)),
                it.copy(
                    article = it.article.copy(
                        isRead = true,
                    )
                ),
            )
        }
    }

    suspend fun setRating(
        rating: Int, articleId: String
    ) {
        // The cached copy is patched only after this remote call returns without throwing.
        service.rateArticle(rating, articleId)

        // Update the cached article, if present, with the new rating.
        val fifteenMinutes = inMemoryCacheManager.fifteenMinuteCacheH

        (fifteenMinutes.get(arrayOf(articleId)) as ArticleWithPreviews?)?.let {
            fifteenMinutes.put(
                CacheKey(arrayOf(articleId)),
                it.copy(
                    article = it.article.copy(
                        rating = rating
                    )
                ),
            )
        }
    }

    /** Whether the home feed shows the "new" badge on its articles section. */
    fun observeIsNewToggledOn(): Flow<Boolean> = appPreferences.shouldShowNewArticlesBadge.observe()

    suspend fun setNewToggledOn(isOn: Boolean) = appPreferences.shouldShowNewArticlesBadge.write(isOn)

    /** An article opened from the home feed has been seen, so the articles are no longer new. */
    suspend fun markArticleAsSeen(articleId: String) = setNewToggledOn(false)
}
