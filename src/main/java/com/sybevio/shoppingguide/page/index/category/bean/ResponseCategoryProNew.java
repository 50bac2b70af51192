/*
 * Names the wrapped result type whose data is the list of level-1 categories.
 */
package com.sybevio.shoppingguide.page.index.category.bean;

import com.dtk.lib_base.entity.BaseResult;

import java.util.List;

public class ResponseCategoryProNew extends BaseResult<List<CategoryLevel1>> {
}
