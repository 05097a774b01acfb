package app.resources

import app.resources.repository.ResourcesRepository

/**
 * The app's resources, handed to graphs built apart from the application graph.
 */
interface AndroidResourceBaseComponent {
    fun resourcesRepository(): ResourcesRepository
}
