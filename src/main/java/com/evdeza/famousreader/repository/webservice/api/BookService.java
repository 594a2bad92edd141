/*
 * Retrofit declarations for the shop: classifications, recommendation groups, one page of a
 * classification, and a book's chapters. The LiveData methods start when observed; the Call method
 * starts when enqueued.
 */
package com.evdeza.famousreader.repository.webservice.api;

import android.arch.lifecycle.LiveData;

import com.evdeza.famousreader.repository.persistence.entity.Book;
import com.evdeza.famousreader.repository.persistence.entity.BookChapter;
import com.evdeza.famousreader.repository.webservice.cache.ApiResponse;
import com.evdeza.famousreader.repository.webservice.model.BookWrapper;
import com.evdeza.famousreader.repository.webservice.model.Classification;
import com.evdeza.famousreader.repository.webservice.model.PageWrapper;
import com.evdeza.famousreader.repository.webservice.model.Result;

import java.util.List;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Book endpoints; pages (pi) start at 1.
 */
public interface BookService {
    /**
     * The ids of these classifications are what getClassificationBooks takes as clasId.
     */
    @GET("book/classifications")
    LiveData<ApiResponse<Result<List<Classification>>>> classifications();

    // The recommendation groups of the shop.
    @GET("book/recommend")
    LiveData<ApiResponse<Result<List<BookWrapper>>>> getBooks();

    /**
     * One page of a classification: pi counts from 1 and ps is the page size. For example, with ps
     * 20 and a total of 45, there are 3 pages, the last holding 5 books.
     */
    @GET("book/classification")
    Call<Result<PageWrapper<Book>>> getClassificationBooks(@Query("pi") int pi, @Query("ps") int ps, @Query("clasId") long clasId);

    // The chapters of a book in reading order.
    @GET("book/chapters")
    LiveData<ApiResponse<Result<List<BookChapter>>>> chapters(@Query("bookId") long bookId);
}
