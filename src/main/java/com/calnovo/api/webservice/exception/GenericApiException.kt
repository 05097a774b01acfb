/*
 * Throwable subclass built with no message or cause, so it carries no detail.
 */
package com.calnovo.api.webservice.exception

class GenericApiException : Throwable()
