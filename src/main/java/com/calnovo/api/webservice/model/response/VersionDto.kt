/*
 * Holds the minimum Android version, which Gson reads from the min_android_version key.
 */
package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

data class VersionDto(
  @SerializedName("min_android_version")
  val minVersion: String)
