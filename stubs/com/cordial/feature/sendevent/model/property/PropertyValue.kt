// Stand-in for the Cordial Android SDK's event property values, which no registry here serves.
package com.cordial.feature.sendevent.model.property

sealed class PropertyValue {
    data class StringProperty(val value: String) : PropertyValue()
}
