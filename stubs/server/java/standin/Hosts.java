/*
 * Part of the stand-in server (see StandInServer): the hosts it answers for, each with the part of stubs/server
 * that serves it.
 */
package standin;

final class Hosts {

	private Hosts() {
	}

	static void registerAll(StandInServer server) {
		server.register("apis.baidu.com", new WeatherApi());
		server.register("api.rewards.example", "/probe", new ProbeBackend());
		server.register("api.service.example", "/account/", new AccountBackend());
		RewardBackend.register(server);
		TaskBackend.register(server);
		server.register(GameBackend.HOST, new GameBackend());
	}
}
