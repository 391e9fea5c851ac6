package app.model

/**
 * Empty BaseModel subclass adding nothing to the inherited index.
 */
class VersionModel : BaseModel() {

}
