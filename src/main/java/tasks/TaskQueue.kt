package tasks

/**
 * The queue a [BaseTask] names as its owner; no job queues tasks, so it holds nothing.
 */
class TaskQueue
