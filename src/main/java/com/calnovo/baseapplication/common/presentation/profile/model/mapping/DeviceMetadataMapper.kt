/*
 * Turns one DeviceMetadataView into two text forms: a labelled, newline-separated block for an
 * email body and a URL-encoded query string with two-letter keys. Both methods read the same
 * fourteen fields in the same order.
 */
package com.calnovo.baseapplication.common.presentation.profile.model.mapping

import app.braintree.error.DeviceMetadataView
import java.net.URLEncoder

class DeviceMetadataMapper {

    /**
     * The block opens with a newline so it starts on its own line after any text before it, and
     * the last line has no trailing newline. Each field becomes one "Label: value" line.
     * authOptions is interpolated through its own toString here rather than joined as in the query
     * form.
     */
    fun mapDeviceMetadataToEmailContent(deviceMetadataView: DeviceMetadataView): String =
        "\nMagazine App Name: ${deviceMetadataView.appName}\n" +
            "Platform: ${deviceMetadataView.platform}\n" +
            "Device: ${deviceMetadataView.deviceModel}\n" +
            "OS: ${deviceMetadataView.androidVersion}\n" +
            "App Version: ${deviceMetadataView.appVersion}\n" +
            "Code Version: ${deviceMetadataView.coreVersion}\n" +
            "Network type: ${deviceMetadataView.networkType}\n" +
            "UserId: ${deviceMetadataView.userId}\n" +
            "Auth Options: ${deviceMetadataView.authOptions}\n" +
            "Battery Level: ${deviceMetadataView.batteryLevel}\n" +
            "Total space: ${deviceMetadataView.totalSpace}\n" +
            "Free space: ${deviceMetadataView.freeSpace}\n" +
            "Country Code: ${deviceMetadataView.countryCode}\n" +
            "Language: ${deviceMetadataView.language}"

    /**
     * Each value is form-encoded with URLEncoder in UTF-8, so a space becomes '+' and a comma
     * becomes "%2C". Pairs are joined by '&' with none after the last pair, and no leading '?' is
     * added. authOptions is joined with ", " before it is encoded, e.g. ["email", "google"]
     * becomes "ao=email%2C+google".
     */
    fun mapDeviceMetadataToQueryParams(deviceMetadataView: DeviceMetadataView): String {
        val queryParams = StringBuilder()

        queryParams
            .append("an=${URLEncoder.encode(deviceMetadataView.appName, Charsets.UTF_8.name())}&")
            .append("pl=${URLEncoder.encode(deviceMetadataView.platform, Charsets.UTF_8.name())}&")
            .append("de=${URLEncoder.encode(deviceMetadataView.deviceModel, Charsets.UTF_8.name())}&")
            .append("os=${URLEncoder.encode(deviceMetadataView.androidVersion, Charsets.UTF_8.name())}&")
            .append("av=${URLEncoder.encode(deviceMetadataView.appVersion, Charsets.UTF_8.name())}&")
            .append("cv=${URLEncoder.encode(deviceMetadataView.coreVersion, Charsets.UTF_8.name())}&")
            .append("nt=${URLEncoder.encode(deviceMetadataView.networkType, Charsets.UTF_8.name())}&")
            .append("ui=${URLEncoder.encode(deviceMetadataView.userId, Charsets.UTF_8.name())}&")
            .append(
                "ao=${URLEncoder.encode(
                    deviceMetadataView.authOptions.joinToString(", "), Charsets.UTF_8.name()
                )}&"
            )
            .append("bl=${URLEncoder.encode(deviceMetadataView.batteryLevel, Charsets.UTF_8.name())}&")
            .append("st=${URLEncoder.encode(deviceMetadataView.totalSpace, Charsets.UTF_8.name())}&")
            .append("sf=${URLEncoder.encode(deviceMetadataView.freeSpace, Charsets.UTF_8.name())}&")
            .append("cc=${URLEncoder.encode(deviceMetadataView.countryCode, Charsets.UTF_8.name())}&")
            .append("la=${URLEncoder.encode(deviceMetadataView.language, Charsets.UTF_8.name())}")

        return queryParams.toString()
    }
}
