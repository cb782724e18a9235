// Stand-in for the Cordial Android SDK's text contact attribute, which no registry here serves.
package com.cordial.feature.upsertcontact.model.attributes

data class StringValue(val value: String)
