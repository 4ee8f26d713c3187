/*
 * Retrofit interface with two GET requests to fixed absolute URLs, which take the place of any
 * base URL, declared to return ModelUpdate and ModelConfig.
 */
package com.lanviren.sun.misuss.pp.net.api;

import com.lanviren.sun.misuss.pp.model.bean.ModelConfig;
import com.lanviren.sun.misuss.pp.model.bean.ModelUpdate;

import retrofit2.http.GET;

public interface DataApiSerice {

	@GET("https://update-host.example/update.json")
	ModelUpdate getApiUpdate();

	@GET("http://config-host.example/player/google/api_config.json")
	ModelConfig getApiConfig();
}
