package standin;

/** The hosts the stand-in server answers for, each with the part of stubs/server that serves it. */
final class Hosts {

	private Hosts() {
	}

	static void registerAll(StandInServer server) {
		server.register(GameBackend.HOST, new GameBackend());
	}
}
