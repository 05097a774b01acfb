package com.calnovo.api.webservice.model.response

import com.google.gson.annotations.SerializedName

/**
 * POJO that represents the fields of a story.
 */
class StoryDetailsDto {
    /**
     * Id of a story
     */
    @SerializedName("id")
    var id: Int? = 0

    /**
     * Priority of a story
     */
    @SerializedName("priority")
    var priority: Int? = 0

    /**
     * Preview of a story
     */
    @SerializedName("preview")
    var preview: Int? = 0

    /**
     * Tag to be shown in a story detail view
     */
    @SerializedName("tag")
    var tag: String? = null

    /**
     * Title to be displayed in a story detail view
     */
    @SerializedName("title")
    var title: String? = null

    /**
     * Subtitle to be displayed in a story detail view
     */
    @SerializedName("sub_title")
    var subTitle: String? = null

    /**
     * Strap line to be displayed in a story detail view
     */
    @SerializedName("strap_line")
    var strapLine: String? = null

    /**
     * Intro to be displayed in a story detail view
     */
    @SerializedName("intro")
    var intro: String? = null

    /**
     * Body to be displayed in a story detail view
     */
    @SerializedName("body")
    var body: String? = null

    /**
     * Starting page of a story
     */
    @SerializedName("starting_page")
    var startingPage: String? = null

    /**
     * Page range of a story
     */
    @SerializedName("page_range")
    var pageRange: String? = null

    /**
     * Flatplan title of a story
     */
    @SerializedName("flatplan_title")
    var flatplanTitle: String? = null

    /**
     * Notes of a story
     */
    @SerializedName("notes")
    var notes: String? = null

    /**
     * Schedule of a story
     */
    @SerializedName("schedule")
    var schedule: String? = null

    /**
     * Other of a story
     */
    @SerializedName("other")
    var other: String? = null

    /**
     * Gutter credit of a story
     */
    @SerializedName("gutter_credit")
    var gutterCredit: String? = null

    /**
     * Link source of a story
     */
    @SerializedName("link_source")
    var linkSource: String? = null

    /**
     * List of images of a story
     */
    @SerializedName("image")
    var image: MutableList<ImageDto>? = null

    /**
     * Thumbnail is a plain string, separate from the full image list above.
     */
    @SerializedName("thumbnail")
    var thumbnail: String? = null

    /**
     * POJO that represents the fields of a story image.
     */
    class ImageDto {
        /**
         * All image fields are strings, including width, height and aspect ratio, so numeric use
         * needs parsing.
         */
        @SerializedName("id")
        var id: String? = null

        @SerializedName("source")
        var source: String? = null

        @SerializedName("media_annotations")
        var mediaAnnotations: String? = null

        @SerializedName("media_creator")
        var mediaCreator: String? = null

        @SerializedName("media_usage_license")
        var mediaUsageLicense: String? = null

        @SerializedName("name")
        var name: String? = null

        @SerializedName("caption")
        var caption: String? = null

        @SerializedName("image_url")
        var imageUrl: String? = null

        @SerializedName("width")
        var width: String? = null

        @SerializedName("height")
        var height: String? = null

        /**
         * Defaults to false when the payload omits "portrait", since Gson leaves the initializer
         * value.
         */
        @SerializedName("portrait")
        var isPortrait = false

        /**
         * Aspect ratio comes as text, not as a number computed from width and height.
         */
        @SerializedName("aspect_ratio")
        var aspectRatio: String? = null
    }
}
