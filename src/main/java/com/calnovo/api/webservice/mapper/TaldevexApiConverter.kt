/*
 * Maps newsstand and category response objects field by field into database models, one output per
 * input, in the same order.
 */
package com.calnovo.api.webservice.mapper

import com.calnovo.api.webservice.model.response.CategoryDto
import com.calnovo.api.webservice.model.response.NewsstandInfoDto
import com.calnovo.database_app.model.ddo.CategoryDdo
import com.calnovo.database_app.model.ddo.NewsstandInfoDdo

/**
 * Converts newsstand and category responses into the models the database keeps.
 */
object TaldevexApiConverter {

    /**
     * Hands each entry to the single-item overload; an empty list gives an empty list.
     */
    fun transformNewsstandInfo(newsstands: List<NewsstandInfoDto>): List<NewsstandInfoDdo> =
        newsstands.map { transformNewsstandInfo(it) }

    /**
     * Arguments are positional, so their order must match NewsstandInfoDdo's constructor
     * parameters.
     */
    fun transformNewsstandInfo(dto: NewsstandInfoDto): NewsstandInfoDdo = NewsstandInfoDdo(
        dto.id,
        dto.projectId,
        dto.type,
        dto.name,
        dto.internalName,
        dto.catalogId,
        dto.currencyCode,
        dto.localeCode,
        dto.languageCode
    )

    fun transformCategories(categories: List<CategoryDto>): List<CategoryDdo> =
        categories.map { CategoryDdo(it.id, it.name, it.image) }
}
