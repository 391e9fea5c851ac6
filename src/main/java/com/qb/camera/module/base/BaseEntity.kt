package com.qb.camera.module.base

import java.io.Serializable

/**
 * 实体基类
 */
open class BaseEntity : Serializable
