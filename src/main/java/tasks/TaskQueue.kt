package tasks

/**
 * The queue a [BaseTask] names as its owner; nothing queues tasks, so it holds nothing.
 */
class TaskQueue
