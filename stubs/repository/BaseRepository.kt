// Stand-in for the MoEngage SDK core's BaseRepository (no registry serves the SDK here): the common type of the SDK's repositories.
package repository

interface BaseRepository
