package com.neusoft.base.pagination;

/**
 * 分页数据（只作接口的类型参数）
 *
 * @param <T> 每条数据的类型
 */
public class PaginationEntity<T> {
}
