/*
 * Represents one compact-list entry that Gson fills from JSON, with nested event, meta and
 * thumbnail objects. The type parameter T sets what items becomes, so Gson must be given the full
 * generic type to read items as T; with the bare class it falls back to plain maps and lists. The
 * entry's basic fields have setters, while the parent, root, events, meta and thumbnail fields
 * have only getters. All fields are boxed types or references, so a missing key leaves null.
 */
package com.calnovo.api.webservice.model.response;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * An entry of a compact list (storefront row, banner, issue, publication or article). A row holds
 * its entries in items; the type of items is left to the caller.
 */
public class CompactListItemDto<T> {

    /**
     * Boxed Integer, so a missing id is null rather than zero, and unboxing it without a check
     * throws.
     */
    @SerializedName("id")
    private Integer id;

    @SerializedName("type")
    private String type;

    @SerializedName("code")
    private String code;

    @SerializedName("title")
    private String title;

    @SerializedName("subtitle")
    private String subtitle;

    @SerializedName("image")
    private String image;

    @SerializedName("action")
    private String action;

    @SerializedName("action_object_id")
    private String actionObjectId;

    /**
     * Like the other parent and root fields, this one has no setter, so only Gson's field access
     * fills it.
     */
    @SerializedName("parent_id")
    private Integer parentId;

    @SerializedName("parent_title")
    private String parentTitle;

    @SerializedName("root_id")
    private Integer rootId;

    @SerializedName("root_title")
    private String rootTitle;

    /**
     * Declared as T, but what it holds at runtime depends on the type Gson was given for this
     * object.
     */
    @SerializedName("items")
    private T items;

    @SerializedName("events")
    private List<CompactListEventDto> events;

    @SerializedName("meta")
    private CompactListMetaDto meta;

    @SerializedName("thumbnail")
    private CompactListThumbnailDto thumbnail;

    public Integer getId() { return id; }

    public void setId(Integer id) { this.id = id; }

    public String getType() { return type; }

    public void setType(String type) { this.type = type; }

    public String getCode() { return code; }

    public void setCode(String code) { this.code = code; }

    public String getTitle() { return title; }

    public void setTitle(String title) { this.title = title; }

    public String getSubtitle() { return subtitle; }

    public void setSubtitle(String subtitle) { this.subtitle = subtitle; }

    public String getImage() { return image; }

    public void setImage(String image) { this.image = image; }

    public String getAction() { return action; }

    public void setAction(String action) { this.action = action; }

    public String getActionObjectId() { return actionObjectId; }

    public void setActionObjectId(String actionObjectId) { this.actionObjectId = actionObjectId; }

    public Integer getParentId() { return parentId; }

    public String getParentTitle() { return parentTitle; }

    public Integer getRootId() { return rootId; }

    public String getRootTitle() { return rootTitle; }

    /**
     * Returns items as T without any check, so a wrong T surfaces as a ClassCastException at the
     * caller.
     */
    public T getItems() { return items; }

    public void setItems(T items) { this.items = items; }

    /**
     * Returns the stored list itself, so changing it changes this entry.
     */
    public List<CompactListEventDto> getEvents() { return events; }

    public CompactListMetaDto getMeta() { return meta; }

    public CompactListThumbnailDto getThumbnail() { return thumbnail; }

    /**
     * What a banner does when tapped: the target resource kind, its key and request parameters.
     */
    public static class CompactListEventDto {
        /**
         * targetRequestParameters stays one raw string; nothing here splits it into separate
         * parameters.
         */
        @SerializedName("target_resource")
        private String targetResource;

        @SerializedName("target_key")
        private String targetKey;

        @SerializedName("target_request_parameters")
        private String targetRequestParameters;

        public String getTargetResource() { return targetResource; }

        public String getTargetKey() { return targetKey; }

        public String getTargetRequestParameters() { return targetRequestParameters; }
    }

    /**
     * Holds images for each device form factor, plus an article excerpt, a reading time and a
     * followed-item id; every field is nullable.
     */
    public static class CompactListMetaDto {
        @SerializedName("image_mobile")
        private String imageMobile;

        @SerializedName("image_tablet_landscape")
        private String imageTabletLandscape;

        @SerializedName("image_tablet_portrait")
        private String imageTabletPortrait;

        @SerializedName("excerpt")
        private String excerpt;

        /**
         * Boxed, so an article without a reading time gives null, not zero.
         */
        @SerializedName("reading_time")
        private Integer readingTime;

        @SerializedName("followed_item_id")
        private String followedItemId;

        public String getImageMobile() { return imageMobile; }

        public String getImageTabletLandscape() { return imageTabletLandscape; }

        public String getImageTabletPortrait() { return imageTabletPortrait; }

        public String getExcerpt() { return excerpt; }

        public Integer getReadingTime() { return readingTime; }

        public String getFollowedItemId() { return followedItemId; }
    }

    /**
     * Thumbnail size and aspect ratio; aspectRatio is read as sent, not computed from width and
     * height.
     */
    public static class CompactListThumbnailDto {
        @SerializedName("width")
        private Integer width;

        @SerializedName("height")
        private Integer height;

        @SerializedName("aspect_ratio")
        private Double aspectRatio;

        public Integer getWidth() { return width; }

        public Integer getHeight() { return height; }

        public Double getAspectRatio() { return aspectRatio; }
    }
}
