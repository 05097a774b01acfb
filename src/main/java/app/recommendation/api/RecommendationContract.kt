package app.recommendation.api

/**
 * Marker interface for recommendation repositories.
 * */
interface RecommendationContract
