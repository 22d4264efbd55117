/*
 * Loads one page of blogs for a feed. loadBlogs first turns the loose params map into typed filter
 * values, then passes them with skip, take and sortType to getBlogs. The parsed List of Blog goes
 * to the callback asynchronously. A non-200 reply is logged before being reported as an error.
 */
package net.misaren.hit.models.main.communication.rootfragment.requests;

import android.util.Log;

import java.io.IOException;
import java.util.List;
import java.util.Map;

import app.network.CachingApiClient;
import app.network.VarargsCallback;

import net.misaren.hit.api.healthintouchapi.CommunicationApis;
import net.misaren.hit.models.main.communication.rootfragment.entities.Blog;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class BlogsLoader {

    CommunicationApis api = CachingApiClient.getRetrofit().create(CommunicationApis.class);

    /**
     * skip and take are forwarded as given, so the caller tracks paging. For example, a third page
     * of 20 is skip 40, take 20.
     */
    public void loadBlogs(Map params, int skip, int take, int sortType, VarargsCallback varargsCallback){
        // Missing or empty filter values are sent as null
        String personId = params.get("personId")!=null && !params.get("personId").equals("") ? (String) params.get("personId") : null;
        // Each present value is cast to its expected type. A wrong type, such as the String "3"
        // for accountTypeId, throws ClassCastException synchronously before any request is made.
        Integer accountTypeId = params.get("accountTypeId")!=null && !params.get("accountTypeId").equals("") ? (Integer) params.get("accountTypeId") : null;
        String blogId = params.get("blogId")!=null && !params.get("blogId").equals("") ? (String) params.get("blogId") : null;
        String categoryId = params.get("categoryId")!=null && !params.get("categoryId").equals("") ? (String) params.get("categoryId") : null;
        String subCategoryId = params.get("subCategoryId")!=null && !params.get("subCategoryId").equals("") ? (String) params.get("subCategoryId") : null;
        String groupId = params.get("groupId")!=null && !params.get("groupId").equals("") ? (String) params.get("groupId") : null;
        // Only null and "" become null. Boolean false is still sent as false, and on the next line
        // an empty List is sent as an empty list.
        Boolean myFeed = params.get("myFeed")!=null && !params.get("myFeed").equals("") ? (Boolean) params.get("myFeed") : null;
        List tagsId = params.get("tagsId")!=null && !params.get("tagsId").equals("") ? (List) params.get("tagsId") : null;
        String searchString = params.get("searchString")!=null && !params.get("searchString").equals("") ? (String) params.get("searchString") : null;
        Boolean isResearcher = params.get("isResearcher")!=null && !params.get("isResearcher").equals("") ? (Boolean) params.get("isResearcher") : null;

        api.getBlogs(personId, accountTypeId, blogId, categoryId, subCategoryId, groupId, myFeed, tagsId, searchString, isResearcher, skip, take, sortType).enqueue(new Callback<List<Blog>>() {
            @Override
            public void onResponse(Call<List<Blog>> call, Response<List<Blog>> response) {
                if (response.code() == 200) {
                    varargsCallback.onSuccess(response.body());
                } else {
                    try {
                        // string() reads the error body stream, so it can be consumed only once.
                        // An IOException here is just printed, and onError still follows.
                        Log.d("AAAAaaaA", response.errorBody().string());
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                    varargsCallback.onError(response.code(), false);
                }
            }

            @Override
            public void onFailure(Call<List<Blog>> call, Throwable t) {
                varargsCallback.onError(null, true);
            }
        });
    }
}
