package com.google.firebase.ml.naturallanguage;

/**
 * Stand-in for Firebase ML's natural-language entry (not served on Maven Central): the app hands
 * it to the reader SDK, which asks it nothing yet.
 */
public final class FirebaseNaturalLanguage {
}
