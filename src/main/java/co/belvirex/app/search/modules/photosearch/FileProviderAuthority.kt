package co.belvirex.app.search.modules.photosearch

// Supplies the FileProvider authority used for photo search captures.
internal object FileProviderAuthority : () -> String {
    /**
     * Must match the FileProvider authority declared in the manifest, or URI lookup fails.
     */
    override fun invoke(): String = "co.belvirex.app.id_Um9yR1zFm9.android.fileprovider"
}
