/*
 * An ApiResponse whose data is a ListResponse of T, with no members of its own.
 */
package com.dralano.ketang.net;

public class ListApiResponse<T> extends ApiResponse<ListResponse<T>> {

}
