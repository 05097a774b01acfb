/*
 * Holds a newsstand's ids, names, catalog id and its currency, locale and language codes.
 */
package com.calnovo.baseapplication.common.domain.model

class NewsstandInfo(val id: Int, val projectId: Int, val type: Int, val name: String,
  val internalName: String, val catalogId: Int, val currencyCode: String, val localeCode: String,
  val languageCode: String)
