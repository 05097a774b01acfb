/*
 * Throwable subclass whose only payload is the message string passed to it.
 */
package com.calnovo.api.webservice.exception

class ApiMessageException(errorMessage: String) : Throwable(errorMessage)
