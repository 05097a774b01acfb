/*
 * Flattens table-of-contents DTOs into TocStoryEntity values in input order and wraps them in a
 * CalnovoTocStoryList.
 */
package com.calnovo.baseapplication.common.domain.mapper

import com.calnovo.api.webservice.model.response.IssueTocInformationDto
import com.calnovo.baseapplication.common.domain.model.TocStoryEntity
import com.calnovo.baseapplication.common.domain.model.CalnovoTocStoryList

/**
 * Methods to mapper list entity objects to domain objects
 */
object IssueTocListMapper {

  fun transformToIssueTocList(issueTocList: List<IssueTocInformationDto>): CalnovoTocStoryList {
    val tocStoryEntityList = mutableListOf<TocStoryEntity>().apply {
      issueTocList.forEach {
        var landscapeUrl = ""
        var portraitUrl = ""
        var imageWidth = 0
        var imageHeight = 0
        var imageAspectRatio = 0.0

        // With no images, both URLs stay empty and the size and aspect ratio stay zero.
        if (it.images.isNotEmpty()) {
          // An image whose portrait flag is false or null counts as landscape; only an explicit
          // true counts as portrait.
          landscapeUrl = it.images.firstOrNull { image -> image.portrait != true }?.imageUrl ?: ""
          portraitUrl = it.images.firstOrNull { image -> image.portrait == true }?.imageUrl ?: ""
          // Width, height and ratio come from the first image whatever its orientation, so they
          // may describe the portrait image. For example, images [portrait 600x800, landscape
          // 1200x600] give width 600 and height 800.
          imageWidth = it.images[0].width ?: 0
          imageHeight = it.images[0].height ?: 0
          imageAspectRatio = it.images[0].aspectRatio ?: 0.0
        }
        add(TocStoryEntity(id = it.id,
            title = it.name,
            section = it.section,
            readingTime = it.readingTime.toString(),
            imageLandscape = landscapeUrl,
            imagePortrait = portraitUrl,
            width = imageWidth,
            height = imageHeight,
            excerpt = it.excerpt ?: "",
            aspectRatio = imageAspectRatio)
        )
      }
    }
    return CalnovoTocStoryList(stories = tocStoryEntityList)
  }
}
