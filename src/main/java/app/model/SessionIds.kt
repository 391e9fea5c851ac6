package app.model

import java.util.UUID

class SessionIds(index: Int) : BaseModel() {
    
    var primaryCode: Int = 0
    
    var secondaryCode: Int = 0

    init {
        // The constructor argument is stored in the inherited index, so it never needs a field of
        // its own.
        this.index = index
    }

    /**
     * Both seeds are set once when the companion is first used, and they change on each process
     * start.
     */
    companion object {
        /**
         * Random value generated once per process
         */
        val sessionSeed: Int = UUID.randomUUID().hashCode()

        /**
         * Random value generated once per process
         */
        val instanceSeed: Int = UUID.randomUUID().hashCode()
    }
}
